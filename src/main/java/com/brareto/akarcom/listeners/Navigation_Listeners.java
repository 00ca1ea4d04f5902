package com.brareto.akarcom.listeners;

/** What a tap on each navigation drawer row does (Nav_Drawer_Adapter calls, Nav_Fragment implements). */
public interface Navigation_Listeners {
    void onHome();
    void onProfile();
    void onMyAdv();
    void onTodayAdv();
    void onFavs();
    void onIncreaseBudget();
    void onContactUs();
    void onShare();
    void onRateApp();
    void onAbout();
    void onSettings();
    void onCommissions();
    void onJoinUs();
    void onLogin();
    void onLogout();
}
