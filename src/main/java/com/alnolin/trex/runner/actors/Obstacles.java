package com.alnolin.trex.runner.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.alnolin.trex.runner.screens.PlayScreen;
import com.alnolin.trex.runner.sprites.Obstacle;

import java.util.Random;
import java.util.Stack;

/** Handle obstacles and add them to the stage */
public class Obstacles extends Actor {
    private float y; // obstacle ordinate (y)
    private float drakeY; // y from 3 in range
    private int index; // random result
    private int nextSpawnX; // coordinate x of next spawn position

    private PlayScreen screen;
    private Stack<Obstacle> obstacles;
    private Array<TextureRegion> cactiRegions; // region for obstacles
    private Array<TextureAtlas.AtlasRegion> drakeFrames; // random obstacle (drake - frames)
    private Random random; // random module

    public Obstacles(PlayScreen screen, float groundY){
        this.screen = screen;
        random = new Random();

        y = groundY - .5f + Ground.OFFSET_Y;
        nextSpawnX = 0;

        // Create obstacles objects
        cactiRegions = new Array<TextureRegion>();
        cactiRegions.addAll(screen.getAtlas().findRegions("obstacle"));

        drakeFrames = screen.getAtlas().findRegions("fly_obstacle");

        obstacles = new Stack<Obstacle>();
    }

    /** Add single obstacle (can be random) */
    private void spawn(){
        // Remove older obstacle
        if(obstacles.size() > 2)
            obstacles.remove(obstacles.firstElement());

        // Select random y in range value of drake provided they are valid
        if(screen.isFlyObstaclesActive() && random.nextInt(3) > 1) {
            switch (random.nextInt(3)) {
                case 0:
                    drakeY = y;
                    break;
                case 1:
                    drakeY = y + .85f;
                    break;
                case 2:
                    drakeY = y + 1.65f;
                    break;
            }

            obstacles.add(new Obstacle(drakeFrames, drakeY));
        }else {
            index = random.nextInt(cactiRegions.size);
            obstacles.add(new Obstacle(cactiRegions.get(index), y));
        }

        nextSpawnX = 10 + random.nextInt(5);
    }

    /** Regenerate a new game (after gameover) */
    public void restartGame(){
        obstacles.clear();
        spawn();
    }

    @Override
    public void act(float delta) {
        for(Obstacle obstacle: obstacles){
            obstacle.setStateTime(delta);
            obstacle.setPosition(obstacle.getPosition().x - screen.getSpeed(), obstacle.getPosition().y);
        }

        // Add new obstacle next particular x position
        if(obstacles.empty() || obstacles.peek().getPosition().x <= nextSpawnX)
            spawn();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // Set color (basing on night mode value)
        if(screen.isNightModeEnabled())
            batch.setColor(new Color(0.6745098f, 0.6745098f, 0.6745098f, 1f));
        else
            batch.setColor(new Color(0.3254902f, 0.3254902f, 0.3254902f, 1f));

        for (Obstacle obstacle: obstacles)
            obstacle.draw(batch); // Draw obstacle (according its type)
    }

    public Stack<Obstacle> getObstacles() {
        return obstacles;
    }
}
