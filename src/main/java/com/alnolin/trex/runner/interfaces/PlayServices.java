/*
 * Declares the sign-in, leaderboard and score-reporting calls the game makes to a game-services
 * layer, plus sign-in state queries.
 */
package com.alnolin.trex.runner.interfaces;

public interface PlayServices
{
    void signIn();
    void signOut();
    void showLeaderboard();
    void signInSilently();
    void submitHighScore(int score);
    void incrementTotalPoints(int increment);
    void updateOptionsTable(boolean highSpeed);
    boolean signInAccountAvailable();
    boolean isSignedIn();
}
