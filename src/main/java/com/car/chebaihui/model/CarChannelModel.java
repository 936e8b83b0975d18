/*
 * Plain mutable holder for three strings, displacement, style and name, each with a getter and a
 * setter that store and return the value as given, with no checks and null until set.
 */
package com.car.chebaihui.model;

public class CarChannelModel {

    private String carDisplacement;
    private String carStyle;
    private String carName;

    public String getCarDisplacement() {
        return carDisplacement;
    }

    public void setCarDisplacement(String carDisplacement) {
        this.carDisplacement = carDisplacement;
    }

    public String getCarStyle() {
        return carStyle;
    }

    public void setCarStyle(String carStyle) {
        this.carStyle = carStyle;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }
}
