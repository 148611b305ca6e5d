/*
 * Parses a small XMLTV document with Simple XML's Persister into XMLTVCallback and checks the
 * programme fields it maps.
 */
package com.britevio.player.GetterSetter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

public class XMLTVCallbackTest {
    @Test
    public void readsProgrammesAndSkipsWhatItDoesNotMap() throws Exception {
        // The channel element, lang attributes and category are not asserted; the read only has to
        // succeed with them present.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"panel\">"
                + "<channel id=\"news.uk\"><display-name>News</display-name></channel>"
                + "<programme start=\"20260101120000 +0000\" stop=\"20260101130000 +0000\" channel=\"news.uk\">"
                + "<title lang=\"en\">Noon News</title><desc lang=\"en\">Headlines</desc><category>News</category></programme>"
                + "<programme start=\"20260101130000 +0000\" stop=\"20260101140000 +0000\" channel=\"news.uk\">"
                + "<title>Weather</title></programme></tv>";
        XMLTVCallback tv = new Persister().read(XMLTVCallback.class, xml);
        // Only the two programme elements end up in the list, in document order.
        assertEquals(2, tv.programmes.size());
        XMLTVProgrammePojo first = tv.programmes.get(0);
        assertEquals("20260101120000 +0000", first.start);
        assertEquals("20260101130000 +0000", first.stop);
        assertEquals("news.uk", first.channel);
        assertEquals("Noon News", first.title);
        assertEquals("Headlines", first.desc);
        // The second programme has no desc element, so its field stays null.
        assertEquals(null, tv.programmes.get(1).desc);
    }
}
