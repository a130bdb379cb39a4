/*
 * Observable model of a hospital entry for data binding, holding a name, an id, a selected flag
 * and a personal clinic flag. Each setter stores its value and then passes the generated BR id of
 * the matching @Bindable getter to notifyPropertyChanged.
 */
package com.sylaren.models;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.Observable;

import doctor.whr.com.whrdoctor.BR;

public class HospitalModel extends BaseObservable {


    String name;
    String id;

    @Bindable
    public boolean isPersonalclinic() {
        return personalclinic;
    }

    public void setPersonalclinic(boolean personalclinic) {
        this.personalclinic = personalclinic;
        // BR.personalclinic is generated from the isPersonalclinic getter name, so renaming the
        // getter changes the constant this line needs.
        notifyPropertyChanged(BR.personalclinic);
    }

    boolean personalclinic = false;

    boolean isSelected=false;


    @Bindable
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
        notifyPropertyChanged(BR.selected);
    }
    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public String getId()
    {
        return id;
    }
    public void setId(String id )
    {
        this.id=id;
        notifyPropertyChanged(BR.id);
    }


    /**
     * Lists only isSelected and id, so name and personalclinic do not appear in log output.
     */
    @Override
    public String toString() {
        return "HospitalModel{" +
                "isSelected=" + isSelected +
                ", id='" + id + '\'' +
                '}';
    }

    // Callbacks are intentionally not registered.
    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    }


}
