/*
 * Turns a libGDX drag into one up or down call: the first pan event picks the direction from
 * deltaY's sign, and later events are swallowed until panStop rearms the flag and reports
 * onPanStop.
 */
package com.alnolin.trex.runner.helpers;

import com.badlogic.gdx.input.GestureDetector;

public class MyGestureAdapter extends GestureDetector.GestureAdapter
{
    private GestureAdapterInterface gestureAdapterInterface;
    private boolean panStop = true;

    public MyGestureAdapter(GestureAdapterInterface handler)
    {
        gestureAdapterInterface = handler;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY)
    {
        if(!panStop)
            return true;

        panStop = false;

        // Touch y grows downward, so positive deltaY is a downward drag; zero counts as up.
        if (deltaY > 0)
        {
            gestureAdapterInterface.onFlingDown();
        } else
        {
            gestureAdapterInterface.onFlingUp();
        }
        return false;
    }

    @Override
    public boolean panStop (float x, float y, int pointer, int button)
    {
        panStop = true;
        gestureAdapterInterface.onPanStop();
        return true;
    }

    public interface GestureAdapterInterface
    {
        void onFlingDown();
        void onFlingUp();
        void onPanStop();
    }
}
