/*
 * Plain bean whose fields all start null. BaseModel supplies the save() that writes a row, and
 * Util.getallAdsApps reads every row back. The grid adapter reads only name and packagename.
 */
package sollebex.nikunj.nikads.view.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * An advertised app, as Firebase holds it under appMarketing/applist/<package with _> and as the
 * local table stores it.
 */
public class AdsResponce extends BaseModel {

    private String name;
    private String packagename;
    private String json;
    private String cat;
    private String required;

    /**
     * Tests build rows with this constructor and the setters, then call save().
     */
    public AdsResponce() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public String getRequired() {
        return required;
    }

    public void setRequired(String required) {
        this.required = required;
    }
}
