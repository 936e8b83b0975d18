/*
 * Callback interface with one method, which is handed an int when a change is reported.
 */
package com.car.chebaihui.view;

public interface OnViewChangeListener {
    public void OnViewChange(int view);
}
