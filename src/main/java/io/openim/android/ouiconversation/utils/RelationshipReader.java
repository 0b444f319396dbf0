/*
 * Adapts XlsxPreview.readRelationship to the Element callback, so each start tag of a
 * relationships part can add worksheet targets to the shared map.
 */
package io.openim.android.ouiconversation.utils;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public final class RelationshipReader implements XlsxPreview.Element {
  public final Map relationMap;

  public RelationshipReader(HashMap relationMap) {
    this.relationMap = relationMap;
  }

  @Override
  public final void read(XmlPullParser parser) {
    XlsxPreview.readRelationship(relationMap, parser);
  }
}
