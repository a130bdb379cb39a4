/*
 * Holds a catalogue treatment's id and name, read-only.
 */
package com.sylaren.Pojo;

// a treatment of the catalogue
public class TreatmentList {
    private int tid;
    private String name;

    public int getTid() {
        return tid;
    }

    public String getName() {
        return name;
    }

    /**
     * Lists and spinners that render their items through toString show the treatment's name.
     */
    @Override
    public String toString() {
        return name;
    }
}
