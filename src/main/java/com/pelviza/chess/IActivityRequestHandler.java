/*
 * Lets game code request ads and screen orientation from its platform host.
 */
package com.pelviza.chess;

public interface IActivityRequestHandler {

    public void showAds(boolean show);
    public void showInter();
    public void orientation(int type);
}
