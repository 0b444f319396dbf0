/*
 * Adapts XlsxPreview.readSheetEntry to the Element callback, registering sheets on the given
 * preview by relationship id, so the map must already be filled before workbook.xml is parsed.
 */
package io.openim.android.ouiconversation.utils;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public final class WorkbookSheetReader implements XlsxPreview.Element {
  public final XlsxPreview preview;
  public final Map relationMap;

  public WorkbookSheetReader(XlsxPreview preview, HashMap relationMap) {
    this.preview = preview;
    this.relationMap = relationMap;
  }

  @Override
  public final void read(XmlPullParser parser) {
    XlsxPreview.readSheetEntry(preview, relationMap, parser);
  }
}
