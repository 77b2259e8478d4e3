/*
 * Collects an XML login reply into one LoginResponseBean, which callers read from the public bean
 * field after a SAX parse ends. Text events pile up in a shared buffer. Each closing tag whose
 * name matches a known field, compared without regard to case, copies the trimmed buffer into the
 * matching setter. Every closing tag then empties the buffer. A bean exists only once a response
 * tag has opened, so field tags are expected inside it.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.LoginResponseBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 功能：对用户登录服务器的返回结果解析
 */
public class LoginResponseBeanSax extends DefaultHandler {

    /**
     * Result of the parse; null until a response start tag is seen, and replaced by a new bean
     * each time another response tag opens.
     */
    public LoginResponseBean bean;

    /**
     * Text gathered since the last closing tag; it also catches the whitespace between tags, which
     * is why each value is trimmed before use.
     */
    StringBuffer buf = new StringBuffer();

    @Override
    public void characters(char[] ch, int start, int length) {
        // SAX may split one text node over several calls, for example "13" then "8", so the chunks
        // are appended to give "138".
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
        // Only the response tag creates state here; field tags carry their value as text, which is
        // read when they close.
        if (localName.equalsIgnoreCase("response")) {
            bean = new LoginResponseBean();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // Matching uses localName, which SAX may leave empty when namespace processing is off. A
        // tag with no branch has its text dropped, and a repeated tag overwrites the earlier
        // value. For example, <errorCode> 0 </errorCode> gives the buffer " 0 " and calls
        // setErrorCode("0").
        if (localName.equalsIgnoreCase("errorCode")) {
            bean.setErrorCode(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("userId")) {
            bean.setUserId(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("vehId")) {
            bean.setVehId(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("userNm")) {
            bean.setUserNm(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("commNm")) {
            bean.setCommNm(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("mobileNo")) {
            bean.setMobileNo(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("servicer")) {
            bean.setServicer(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("svrMobile")) {
            bean.setSvrMobile(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("__4sName")) {
            bean.setFsName(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("__4sAddr")) {
            bean.setFsAddr(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("__4sTel")) {
            bean.setFsTel(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("online")) {
            bean.setOnline(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("repair")) {
            bean.setRepair(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("maintain")) {
            bean.setMaintain(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("temp")) {
            bean.setTemp(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("weather")) {
            bean.setWeather(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("washVeh")) {
            bean.setWashVeh(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("weatherImg")) {
            bean.setWeatherImg(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("tipInfo1")) {
            bean.setTipInfo1(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("assistTel")) {
            bean.setFsAssistTel(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("vin")) {
            bean.setVin(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("engineNo")) {
            bean.setEngineNo(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("sim")) {
            bean.setSim(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("guard")) {
            bean.setGuard(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("ver")) {
            bean.setVer(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("appUrl")) {
            bean.setAppUrl(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("isVip")) {
            bean.setIsVip(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("entId")) {
            bean.setEntId(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("isUpgrade")) {
            bean.setIsUpgrade(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("matchEcu")) {
            bean.setMatchEcu(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("deviceId")) {
            bean.setDeviceId(buf.toString().trim());
        }
        // Clearing after every closing tag, matched or not, keeps one element's text from leaking
        // into the next field.
        buf.setLength(0);
    }

}
