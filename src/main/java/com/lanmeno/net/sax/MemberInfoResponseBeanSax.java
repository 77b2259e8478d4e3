/*
 * Fills one MemberInfoResponseBean from an XML member-profile reply, using the same
 * buffer-then-assign SAX pattern as the other response handlers. A response start tag creates the
 * bean. Each matching closing tag passes its trimmed text to one setter, and the buffer is emptied
 * after every closing tag. Every value is stored as a String, including dates, mileages and ids,
 * so any conversion is left to whoever reads the bean.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.MemberInfoResponseBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MemberInfoResponseBeanSax extends DefaultHandler {

    /**
     * Read by the caller after parsing; stays null if the document has no response element, and
     * field tags are only applied once it exists.
     */
    public MemberInfoResponseBean bean;

    /**
     * Holds text from the last closing tag up to the current one. For a leaf tag this is
     * surrounding whitespace plus its content, and trim keeps only the content.
     */
    StringBuffer buf = new StringBuffer();

    @Override
    public void characters(char[] ch, int start, int length) {
        // Appending rather than assigning matters because one value may arrive in several
        // characters calls.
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
        // Any other start tag is ignored here, so nesting depth has no effect on which field
        // receives a value.
        if (localName.equalsIgnoreCase("response")) {
            bean = new MemberInfoResponseBean();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // Each branch compares the whole tag name ignoring case, so "CarType" still reaches
        // setCarType, while "carType" never matches the separate carTypes branch. The same holds
        // for carSer and carSerId.
        if (localName.equalsIgnoreCase("errorCode")) {
            bean.setErrorCode(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("imageName")) {
            bean.setImageName(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("vehNum")) {
            bean.setVehNum(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("isVip")) {
            bean.setIsVip(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("starLevel")) {
            bean.setStarLevel(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("nickName")) {
            bean.setNickName(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("password")) {
            bean.setPassword(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("ownerName")) {
            bean.setOwnerName(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("mobilePhone")) {
            bean.setMobilePhone(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("carType")) {
            bean.setCarType(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("carStyle")) {
            bean.setCarStyle(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("engineNumber")) {
            bean.setEngineNumber(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("vinCode")) {
            bean.setVinCode(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("buyDate")) {
            bean.setBuyDate(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("address")) {
            bean.setAddress(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("email")) {
            bean.setEmail(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("s4Name")) {
            bean.setS4Name(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("sim")) {
            bean.setSim(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("maintainMileage")) {
            bean.setMaintainMileage(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("maintainTime")) {
            bean.setMaintainTime(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("yearCheck")) {
            bean.setYearCheck(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("insureTime")) {
            bean.setInsureTime(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("linker1")) {
            bean.setLinker1(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("linker2")) {
            bean.setLinker2(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("carBrand")) {
            bean.setCarBrand(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("carSer")) {
            bean.setCarSer(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("carTypes")) {
            bean.setCarTypes(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("entId")) {
            bean.setEntId(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("oriMileage")) {
            bean.setOriMileage(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("firstKilo")) {
            bean.setFirstKilo(buf.toString().trim());
        }else if (localName.equalsIgnoreCase("userId")) {
            bean.setUserId(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("userName")){
            bean.setUserName(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("carSerId")){
            bean.setCarSerId(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("carTypesId")){
            bean.setCarTypesId(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("carBrandId")){
            bean.setCarBrandId(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("nextKiloMileage")){
            bean.setNextKiloMileage(buf.toString().trim());
        }
        // Reset after every closing tag, so unmatched wrapper tags also discard whatever text was
        // gathered inside them.
        buf.setLength(0);
    }
}
