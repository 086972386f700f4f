/*
 * Spawns client-side snowflakes from blocks that SnowCoverage counts as snow. tick first estimates
 * nearby snow density by random sampling and derives a per-tick particle cap and spawn chance from
 * it. It then scans square rings outward from the player and spawns flakes in the block under each
 * snow block, provided that block passes shouldSpawnBelow. spawnMeltParticles is a separate entry
 * point that drops one small burst at a given position. Both entry points do nothing unless the
 * world is a class_638, keep no state between calls, and add every flake through
 * Compat.addControlledSnowflake.
 */
package se.privaria.beef.client.frost;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_638;

import se.privaria.beef.WinteryAtmosphere;
import se.privaria.beef.client.Compat;
import se.privaria.beef.client.snow.SnowCoverage;
import se.privaria.beef.client.snow.TransparentBlockRules;

/**
 * Spawns snow particles below snow blocks near the player.
 */
@Environment(EnvType.CLIENT)
public final class SnowParticleService {

    private SnowParticleService() {
    }

    public static void tick(class_310 client, class_1937 world, class_2338 playerPos) {
        if (!(world instanceof class_638 clientLevel)) {
            return;
        }

        int renderDistance = Compat.getRenderDistance(client);
        // Render distance in chunks × 16 blocks, capped at 32: one chunk gives 16, two or more
        // give 32, and zero limits the scan to the player's own column.
        int radius = Math.min(renderDistance * 16, 32);

        // Check how much snow is nearby to adjust particle density
        int snowBlockCount = countNearbySnow(world, playerPos, Math.min(12, radius));

        // More nearby snow allows more particles per tick
        int maxParticlesPerTick = Math.max(8, snowBlockCount / 3);
        // Density sets both limits. 30 sampled hits give a cap of max(8, 10) = 10 and a chance of
        // 0.8; 5 hits give a cap of 8 and a chance of 0.35. The chance reaches its 0.8 ceiling at
        // 20 hits.
        float spawnChance = Math.min(0.8F, 0.2F + snowBlockCount * 0.03F);

        // foundSnow counts only the blocks visited before the cap stops the scan, not every snow
        // block in range.
        int foundSnow = 0;
        int spawned = 0;

        // Rings grow one block at a time, and all 17 heights of a ring are scanned before the next
        // ring, so nearer snow uses up the cap first. Every loop condition also tests the cap, so
        // scanning ends right after the last spawn.
        for (int dist = 0; dist <= radius && spawned < maxParticlesPerTick; dist++) {
            for (int dy = -8; dy <= 8 && spawned < maxParticlesPerTick; dy++) {
                // Check horizontal perimeter
                for (int dx = -dist; dx <= dist && spawned < maxParticlesPerTick; dx++) {
                    for (int dz = -dist; dz <= dist && spawned < maxParticlesPerTick; dz++) {
                        // For dist above 0, only the square's border is kept: dist 1 keeps 8 of
                        // its 9 cells and dist 2 keeps 16 of 25.
                        if (dist > 0) {
                            int maxDist = Math.max(Math.abs(dx), Math.abs(dz));
                            if (maxDist != dist) continue;
                        }

                        class_2338 blockPos = playerPos.method_10069(dx, dy, dz);
                        class_2680 blockState = world.method_8320(blockPos);

                        // Check if this block is a snow source
                        if (!isSnowSource(blockState)) {
                            continue;
                        }

                        foundSnow++;

                        // Check whether particles can appear in the block below
                        class_2338 belowPos = blockPos.method_10074();
                        class_2680 belowState = world.method_8320(belowPos);

                        if (!shouldSpawnBelow(belowState)) {
                            continue;
                        }

                        // Roll for spawn chance
                        if (world.method_8409().nextFloat() >= spawnChance) {
                            continue;
                        }

                        // Spawn particles
                        spawnSnowParticle(clientLevel, belowPos, snowBlockCount);
                        spawned++;
                    }
                }
            }
        }

        // Debug logging
        if (foundSnow > 0 || spawned > 0) {
            // Logs only on ticks where the scan found or spawned something.
            WinteryAtmosphere.LOGGER.info("Snow particles: found={}, spawned={}", foundSnow, spawned);
        }
    }

    /**
     * Spawn melt particles for snow melting.
     */
    public static void spawnMeltParticles(class_1937 world, class_2338 pos) {
        if (!(world instanceof class_638 clientLevel)) {
            return;
        }

        // The bound 4 + nextInt(3) is drawn again on every check, so each call adds between 4 and
        // 6 flakes.
        for (int i = 0; i < 4 + world.method_8409().nextInt(3); i++) {
            // Flakes start within ±0.25 of the block centre horizontally and 0.1 to 0.3 above its
            // base, then move down at 0.006 to 0.012.
            double x = pos.method_10263() + 0.5 + (world.method_8409().nextDouble() - 0.5) * 0.5;
            double y = pos.method_10264() + 0.1 + world.method_8409().nextDouble() * 0.2;
            double z = pos.method_10260() + 0.5 + (world.method_8409().nextDouble() - 0.5) * 0.5;

            double vx = (world.method_8409().nextDouble() - 0.5) * 0.01;
            double vy = -(0.006 + world.method_8409().nextDouble() * 0.006);
            double vz = (world.method_8409().nextDouble() - 0.5) * 0.01;

            addSnowflake(clientLevel, x, y, z, vx, vy, vz);
        }
    }

    private static boolean isSnowSource(class_2680 state) {
        return SnowCoverage.isSnowCoverage(state);
    }

    private static boolean shouldSpawnBelow(class_2680 belowState) {
        // Replaceable blocks below are always allowed
        if (Compat.isReplaceable(belowState)) {
            return true;
        }

        // Otherwise allow permitted transparent supports
        return TransparentBlockRules.isAllowedTransparentSupport(belowState);
    }

    private static int countNearbySnow(class_1937 world, class_2338 center, int radius) {
        int count = 0;
        // A fixed 200 samples keeps the cost the same for any radius; the result ranges from 0 to
        // 200, and a position drawn twice is counted twice.
        int maxChecks = 200;
        Random random = world.method_8409();

        for (int i = 0; i < maxChecks; i++) {
            // nextInt(2r + 1) - r gives offsets from -r to r; with r = 12 that is 25 values per
            // axis, and r = 0 gives only 0.
            int x = center.method_10263() + random.nextInt(radius * 2 + 1) - radius;
            int y = center.method_10264() + random.nextInt(17) - 8; // -8 to +8
            int z = center.method_10260() + random.nextInt(radius * 2 + 1) - radius;

            class_2338 pos = new class_2338(x, y, z);
            class_2680 state = world.method_8320(pos);

            if (isSnowSource(state)) {
                count++;
            }
        }

        return count;
    }

    private static void spawnSnowParticle(class_638 world, class_2338 pos, int snowBlockCount) {
        // Ten hits or fewer give a base of 1 or 2 flakes, 20 hits give a base of 4, and the random
        // extra makes the total 4 or 5.
        int baseParticleCount = Math.max(1, snowBlockCount / 5);
        int particleCount = baseParticleCount + world.method_8409().nextInt(2);

        for (int i = 0; i < particleCount; i++) {
            double x = pos.method_10263() + 0.5 + (world.method_8409().nextDouble() - 0.5) * 0.6;
            // Heights of 0.8 to 1.2 above the lower block's base put flakes around its boundary
            // with the snow block above.
            double y = pos.method_10264() + 0.8 + world.method_8409().nextDouble() * 0.4;
            double z = pos.method_10260() + 0.5 + (world.method_8409().nextDouble() - 0.5) * 0.6;

            // Gentle falling velocity
            float speedMultiplier = Math.max(0.3F, 1.0F - snowBlockCount * 0.02F);
            // speedMultiplier is 0.8 at 10 hits and bottoms out at 0.3 from 35 hits on, so denser
            // snow drifts more slowly.
            double vx = (world.method_8409().nextDouble() - 0.5) * 0.012 * speedMultiplier;
            double vy = -(world.method_8409().nextDouble() * 0.002 + 0.001) * speedMultiplier;
            double vz = (world.method_8409().nextDouble() - 0.5) * 0.012 * speedMultiplier;

            addSnowflake(world, x, y, z, vx, vy, vz);

            // Extra particle in denser areas
            if (world.method_8409().nextFloat() < Math.min(0.7F, snowBlockCount * 0.05F)) {
                double offset = 0.4;
                double x2 = x + (world.method_8409().nextDouble() - 0.5) * offset;
                double y2 = y + world.method_8409().nextDouble() * 0.4;
                double z2 = z + (world.method_8409().nextDouble() - 0.5) * offset;
                // The extra flake lands within ±0.2 of the first horizontally and up to 0.4
                // higher, moving at 80% of its sideways speed and 90% of its downward speed.
                addSnowflake(world, x2, y2, z2, vx * 0.8, vy * 0.9, vz * 0.8);
            }
        }
    }

    private static void addSnowflake(class_638 level, double x, double y, double z,
            double vx, double vy, double vz) {
        Compat.addControlledSnowflake(level, x, y, z, vx, vy, vz);
    }
}
