package com.alnolin.trex.runner.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.TimeUtils;
import com.alnolin.trex.runner.screens.PlayScreen;
import com.alnolin.trex.runner.sprites.Cloud;

import java.util.Iterator;
import java.util.Random;
import java.util.Stack;

/** Handle clouds and add them to the stage */
public class Clouds extends Actor {
    private static final int MIN_SPAWN_TIME = 5000; // min spawn time (in millisecond)
    private static final int MAX_SPAWN_TIME = 15000; // max spawn time (in millisecond)
    private static final float SPEED = .75f; // left movement speed

    private float minY; // min ordinate y
    private float maxY; // max ordinate y

    private long lastSpawnTime; // time of last spawn
    private long newSpawnTime; // time of next spawn

    private PlayScreen screen;
    private Stack<Cloud> clouds;
    private TextureAtlas.AtlasRegion region; // texture region of single cloud
    private Iterator<Cloud> iterator; // clouds iterator
    private Cloud cloud;
    private Random random;

    public Clouds(PlayScreen screen, TextureAtlas atlas){
        this.screen = screen;

        minY = Ground.OFFSET_Y * 10;
        maxY = PlayScreen.VIEWPORT_HEIGHT - 1;

        clouds = new Stack<Cloud>();
        region = atlas.findRegion("cloud");
        random = new Random();

        newSpawnTime = 0;
        lastSpawnTime = 0;
    }

    /** Spawn (add) new cloud */
    private void spawn(){
        clouds.add(new Cloud(screen, region, minY + random.nextFloat() * (maxY - minY)));
        lastSpawnTime = TimeUtils.millis();
        newSpawnTime = lastSpawnTime + random.nextInt(MAX_SPAWN_TIME - MIN_SPAWN_TIME) + MIN_SPAWN_TIME;
    }

    @Override
    public void act(float delta) {
        if (TimeUtils.millis() >= newSpawnTime) spawn();

        iterator = clouds.iterator();
        while(iterator.hasNext()){
            cloud = iterator.next();
            if(cloud.getX() + cloud.getWidth() < 0)
                iterator.remove();
            cloud.setPosition(cloud.getX() - SPEED * delta, cloud.getY());
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        for (Cloud cloud: clouds)
            cloud.draw(batch);
    }
}
