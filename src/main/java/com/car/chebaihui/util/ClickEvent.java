/*
 * A callback with no arguments or result, run by DlgFactory's dialog buttons after the dialog
 * closes.
 */
package com.car.chebaihui.util;

public interface ClickEvent {
    void click();
}
