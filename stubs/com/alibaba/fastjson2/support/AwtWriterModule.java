// Stand-in for fastjson2's com.alibaba.fastjson2.support.AwtWriterModule (java.awt writers, not in the served jar; fastjson's JSON registers it on a JVM host, never on Android): writes nothing itself.
package com.alibaba.fastjson2.support;

import com.alibaba.fastjson2.modules.ObjectWriterModule;

public class AwtWriterModule implements ObjectWriterModule {
    public static final AwtWriterModule INSTANCE = new AwtWriterModule();
}
