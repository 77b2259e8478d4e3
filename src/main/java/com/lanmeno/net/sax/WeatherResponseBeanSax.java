/*
 * Fills one flat WeatherResponseBean from SAX events. The start handler only creates the bean on
 * response. Each recognised element is handled at its end tag, which copies the trimmed text
 * gathered by characters into a setter chosen by name. Day-numbered names map to four day slots,
 * and response must open before any value closes.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.WeatherResponseBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class WeatherResponseBeanSax extends DefaultHandler {
    public WeatherResponseBean bean;
    /**
     * Holds the text of the element being read and is emptied after each end tag.
     */
    StringBuffer buf = new StringBuffer();

    public WeatherResponseBeanSax() {
    }

    public void startDocument() throws SAXException {
    }

    public void endDocument() throws SAXException {
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Matching ignores case, so Response also creates the bean.
        if (localName.equalsIgnoreCase("response")) {
            bean = new WeatherResponseBean();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.equalsIgnoreCase("errorCode")) {
            // Every setter here writes to the bean made on response.
            bean.setErrorCode(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("weekday1")) {
            // Day 1 has six fields, including washVeh1 and tipInfo1, while days 2 to 4 each have
            // only weekday, temp, weather and img.
            bean.setWeekday1(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("weather1")) {
            bean.setWeather1(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("temp1")) {
            // The digit suffix picks the slot. For example, "<temp1> 20 </temp1>" calls
            // setTemp1("20").
            bean.setTemp1(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("washVeh1")) {
            bean.setWashVeh1(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("img1")) {
            bean.setImg1(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("tipInfo1")) {
            bean.setTipInfo1(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("weekday2")) {
            bean.setWeekday2(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("temp2")) {
            bean.setTemp2(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("weather2")) {
            bean.setWeather2(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("img2")) {
            bean.setImg2(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("weekday3")) {
            bean.setWeekday3(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("temp3")) {
            bean.setTemp3(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("weather3")) {
            bean.setWeather3(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("img3")) {
            bean.setImg3(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("weekday4")) {
            bean.setWeekday4(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("temp4")) {
            bean.setTemp4(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("weather4")) {
            bean.setWeather4(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("img4")) {
            bean.setImg4(buf.toString().trim());
        }
        // Runs even for names not matched above, so their text never reaches the next element.
        buf.setLength(0);
    }

    /**
     * Appends because the parser may split one text node across several calls.
     */
    public void characters(char[] ch, int start, int length) {
        buf.append(ch, start, length);
    }
}
