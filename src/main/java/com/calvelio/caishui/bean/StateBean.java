/*
 * One selectable chip with an int id, a name and a String isSelect flag, all given to the
 * constructor.
 */
package com.calvelio.caishui.bean;

/**
 * One filter chip of the approval list; isSelect is "1" when chosen.
 */
public class StateBean {

    private int id;
    private String name;
    /**
     * A String rather than a boolean, so a selection check must compare its text; a null passed to
     * the constructor stays null.
     */
    private String isSelect;

    public StateBean(int id, String name, String isSelect) {
        this.id = id;
        this.name = name;
        this.isSelect = isSelect;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public String toString() {
        // Prints all three fields, with name and isSelect in quotes; for example, new StateBean(2,
        // "x", "1") gives StateBean{id=2, name='x', isSelect='1'}.
        return "StateBean{id=" + id + ", name='" + name + "', isSelect='" + isSelect + "'}";
    }
}
