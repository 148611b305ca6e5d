package com.britevio.player.GetterSetter;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** One programme: times as "yyyyMMddHHmmss Z", the channel id, title and description. */
@Root(name = "programme", strict = false)
public class XMLTVProgrammePojo implements Serializable {
    @Attribute(required = false)
    public String start, stop, channel;
    @Element(required = false)
    public String title, desc;
}
