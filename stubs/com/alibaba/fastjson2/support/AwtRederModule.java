// Stand-in for fastjson2's com.alibaba.fastjson2.support.AwtRederModule (java.awt readers, not in the served jar; fastjson's JSON registers it on a JVM host, never on Android): reads nothing itself.
package com.alibaba.fastjson2.support;

import com.alibaba.fastjson2.modules.ObjectReaderModule;

public class AwtRederModule implements ObjectReaderModule {
    public static final AwtRederModule INSTANCE = new AwtRederModule();
}
