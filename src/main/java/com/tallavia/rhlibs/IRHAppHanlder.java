/*
 * Declares app settings and actions an implementer supplies: per-game enabling, title, age and
 * registration text, splash and button visibility, and exit, more-game and about views.
 */
package com.tallavia.rhlibs;

public interface IRHAppHanlder {

    boolean isGameEnable(String gameName);

    String getGameTitleStr();

    String getGameAgeStr();

    String getRegistrationNum();

    boolean isShowSplashScene();

    void showExitView();

    boolean isShowRateGameBtn();

    boolean isShowMoreGameBtn();

    boolean isShowAboutBtn();

    void showMoreGame();

    void showAbout();
}
