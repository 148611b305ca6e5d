package com.britevio.player.GetterSetter;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/** An XMLTV document (xmltv.php): its programmes; channels and anything else are skipped. */
@Root(name = "tv", strict = false)
public class XMLTVCallback implements Serializable {
    @ElementList(entry = "programme", inline = true, required = false)
    public List<XMLTVProgrammePojo> programmes;
}
