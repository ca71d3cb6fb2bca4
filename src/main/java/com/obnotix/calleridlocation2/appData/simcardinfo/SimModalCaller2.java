package com.obnotix.calleridlocation2.appData.simcardinfo;

/**
 * Holds one list entry. datamodels1 nests a second instance whose titles fill the detail screen
 * for this entry.
 */
public class SimModalCaller2 {

    public String name;
    public int image;
    public String[] titles;
    public SimModalCaller2 datamodels1;

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public String[] getTitles() {
        return titles;
    }

    public SimModalCaller2 getDatamodels1() {
        return datamodels1;
    }

    public void setDatamodels1(SimModalCaller2 datamodels1) {
        this.datamodels1 = datamodels1;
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
