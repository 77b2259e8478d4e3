/*
 * Maps an XML real-time vehicle data reply onto one RealInfoResponseBean, one setter per known
 * tag. A response start tag creates the bean. Text is buffered across characters calls, and on
 * each closing tag the trimmed buffer goes to the setter whose tag name matches without regard to
 * case. The buffer is cleared after every closing tag. All readings, including speed,
 * temperatures, tire values and check time, are kept as the raw trimmed text.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.RealInfoResponseBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RealInfoResponseBeanSax extends DefaultHandler {

    /**
     * Null until a response tag opens; field tags reaching endElement before that point have no
     * bean to write into.
     */
    public RealInfoResponseBean bean;

    /**
     * May hold whitespace from between tags as well as a tag's own text; trim removes the former
     * before storing.
     */
    StringBuffer buf = new StringBuffer();

    @Override
    public void characters(char[] ch, int start, int length) {
        // One reading such as "13.8" can come as "13." and "8" in two calls, and appending joins
        // them.
        buf.append(ch, start, length);
    }

    @Override
    public void startDocument() throws SAXException {

    }

    @Override
    public void endDocument() throws SAXException {

    }

    // 开始解析标签
    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        // Other start tags leave state alone, so the reading tags need no particular order or
        // nesting.
        if (localName.equalsIgnoreCase("response")) {
            bean = new RealInfoResponseBean();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // Tag names are matched exactly apart from case. The abbreviated tags must therefore match
        // the server's spelling letter for letter, for example huanjkqwd reaches only
        // setHuanjkqwd.
        if (localName.equalsIgnoreCase("errorCode")) {
            bean.setErrorCode(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("speed")) {
            bean.setSpeed(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("autoSpeed")) {
            bean.setAutoSpeed(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("realOil")) {
            bean.setRealOil(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("engineOilTemp")) {
            bean.setEngineOilTemp(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("huanjkqwd")) {
            bean.setHuanjkqwd(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("jisfh")) {
            bean.setJisfh(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("yanyyl")) {
            bean.setYanyyl(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("jinqqgjdyl")) {
            bean.setJinqqgjdyl(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("dianhtqj")) {
            bean.setDianhtqj(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("jinqwd")) {
            bean.setJinqwd(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("kongqll")) {
            bean.setKongqll(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("jieqmkd")) {
            bean.setJieqmkd(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("fadjyzsj")) {
            bean.setFadjyzsj(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("yanyyw")) {
            bean.setYanyyw(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("daqyl")) {
            bean.setDaqyl(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("yancgqdyb1s1")) {
            bean.setYancgqdyb1s1(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("yancgqdyb1s2")) {
            bean.setYancgqdyb1s2(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("zenfqwdb1s1")) {
            bean.setZenfqwdb1s1(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("zenfqwdb1s2")) {
            bean.setZenfqwdb1s2(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("guzhshl")) {
            bean.setGuzhshl(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("mildlxsdjl")) {
            bean.setMildlxsdjl(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("yanyzht1")) {
            bean.setYanyzht1(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("yanyzht2")) {
            bean.setYanyzht2(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("duanqyyxzb1")) {
            bean.setDuanqyyxzb1(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("changqiyyxzb1")) {
            bean.setChangqiyyxzb1(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("duanqyyxzb1s1")) {
            bean.setDuanqyyxzb1s1(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("duanqyyxzb1s2")) {
            bean.setDuanqyyxzb1s2(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("jieqmjdwzb")) {
            // The paired tags ending in b and c, and in d and e, are separate branches with
            // separate setters.
            bean.setJieqmjdwzb(buf.toString().trim());
        } else if(localName.equalsIgnoreCase("jieqmjdwzc")){
            bean.setJieqmjdwzc(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("youmtbwzd")){
            bean.setYoumtbwzd(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("youmtbwze")){
            bean.setYoumtbwze(buf.toString().trim());
        }
        else if (localName.equalsIgnoreCase("mileage")) {
            bean.setMileage(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("coolTemp")) {
            bean.setCoolTemp(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("batteryVol")) {
            bean.setBatteryVol(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("leftFrontTire")) {
            bean.setLeftFrontTire(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("rightFrontTire")) {
            bean.setRightFrontTire(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("leftBackTire")) {
            bean.setLeftBackTire(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("rightBackTire")) {
            bean.setRightBackTire(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("checkTime")) {
            bean.setCheckTime(buf.toString().trim());
        }
        // Emptying here after every closing tag keeps each reading limited to its own element's
        // text.
        buf.setLength(0);
    }

}
