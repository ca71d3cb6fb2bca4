package com.obnotix.calleridlocation2.appData.model;

/**
 * Mutable holder whose fields are all public, so the getters and setters are optional and do no
 * validation. lat and lng are kept as strings and never parsed here.
 */
public class ContactCaller2 {

    public int isdcode;
    public String lat;
    public String lng;
    public String stdcode;
    public String statename;
    public String operatorname;

    public int getIsdcode() {
        return isdcode;
    }

    public void setIsdcode(int isdcode) {
        this.isdcode = isdcode;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getOperatorname() {
        return operatorname;
    }

    public void setOperatorname(String operatorname) {
        this.operatorname = operatorname;
    }

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

    public String getStdcode() {
        return stdcode;
    }

    public void setStdcode(String stdcode) {
        this.stdcode = stdcode;
    }


}
