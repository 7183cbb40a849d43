/*
 * Callback interface with a single method, onLoad, that takes no arguments and returns nothing.
 */
package app.ads.reward;

public interface OnLoadListener {
    void onLoad();
}
