/*
 * Keeps up to three obstacles scrolling left and spawns the next one once the newest has moved far
 * enough. act moves each obstacle by the screen's speed factor. It calls spawnObstacle when the
 * stack is empty or when the top, newest obstacle has reached x ≤ nextSpawnDelay. New obstacles
 * are ground sprites, or flying ones once the screen's phase is over.
 */
package app.scene;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import java.util.Random;
import java.util.Stack;

import objects.Obstacle;

import screen.GameScreen;

public class ObstacleSpawner extends Actor {
    private final Array groundObstacles;
    private final Array flyingObstacles;
    private final GameScreen game;
    private final Random random;
    private float spawnX;
    private final Stack<Obstacle> obstacles;
    private int nextSpawnDelay;
    private float nextX;
    private int lastIndex;

    public ObstacleSpawner(GameScreen game, float start) {
        this.game = game;

        random = new Random();

        // Obstacles appear 0.25 to the left of the given start x.
        spawnX = start - 0.25f;
        nextSpawnDelay = 0;

        groundObstacles = new Array<TextureRegion>();
        groundObstacles.addAll(game.getAtlas().findRegions("obstacle"));

        flyingObstacles = game.getAtlas().findRegions("fly_obstacle");

        obstacles = new Stack<Obstacle>();
    }

    @Override
    public void act(float delta) {
        for (Obstacle obstacle : obstacles) {
            obstacle.update(delta);
            obstacle.setPosition(obstacle.getPosition().x - game.getSpeedFactor(), obstacle.getPosition().y);
        }

        // nextSpawnDelay is compared with an x position, so it acts as a distance threshold: with
        // 12, the next obstacle spawns once the newest has moved left to x = 12.
        if (obstacles.empty() || obstacles.peek().getPosition().x <= nextSpawnDelay)
            spawnObstacle();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1f, 1f, 1f, 1f);
        for (Obstacle obstacle : obstacles) {
            obstacle.draw(batch);
        }
    }

    private void spawnObstacle() {
        // With more than two present, the oldest one at the bottom of the stack is removed, so at
        // most three exist after the add.
        if (obstacles.size() > 2) obstacles.remove(obstacles.firstElement());

        // flying obstacles appear at one of three heights
        if (game.isPhaseOver() && random.nextInt(3) > 1) {
            switch (random.nextInt(3)) {
                case 0:
                    nextX = spawnX;
                    break;
                case 1:
                    nextX = spawnX + 0.85f;
                    break;
                case 2:
                    nextX = spawnX + 1.65f;
                    break;
            }

            obstacles.add(new Obstacle(flyingObstacles, nextX));
        } else {
            int index = random.nextInt(groundObstacles.size);

            lastIndex = index;

            obstacles.add(new Obstacle((TextureRegion) groundObstacles.get(index), spawnX));
        }

        // The threshold is between 10 and 14 inclusive.
        nextSpawnDelay = 10 + random.nextInt(5);
    }

    public Stack getObstacles() {
        return obstacles;
    }

    public void reset() {
        obstacles.clear();
        // The stack holds exactly one fresh obstacle after a reset.
        spawnObstacle();
    }
}
