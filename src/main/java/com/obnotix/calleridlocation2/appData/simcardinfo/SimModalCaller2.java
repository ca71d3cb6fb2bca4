package com.obnotix.calleridlocation2.appData.simcardinfo;

/**
 * Holds one list entry. details nests a second instance whose titles fill the detail screen
 * for this entry.
 */
public class SimModalCaller2 {

    public String name;
    public int image;
    public String[] titles;
    public SimModalCaller2 details;

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public String[] getTitles() {
        return titles;
    }

    public SimModalCaller2 getDetails() {
        return details;
    }

    public void setDetails(SimModalCaller2 details) {
        this.details = details;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }
}
