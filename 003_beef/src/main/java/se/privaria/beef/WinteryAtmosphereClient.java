/*
 * Registers an end-of-client-tick callback that, every tenth tick, scans blocks around the
 * position taken from client.field_1724 and spawns particles under matching blocks. Each scan
 * first counts matching blocks in a small box. That count sets the per-scan spot cap, the spawn
 * chance, the particles per spot, their speed and the bonus chance. The wider scan keeps only
 * matches with an air or replaceable block beneath that also pass the distance check. The tick
 * counter is the only state kept between ticks.
 */
package se.privaria.beef;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public class WinteryAtmosphereClient implements ClientModInitializer {
    /**
     * Ticks since the last scan; only the tick callback reads or changes it.
     */
    private int tickCounter = 0;
    
    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            tickCounter++;
            // Run check every 10 ticks
            if (tickCounter >= 10) {
                // The counter is reset before the null check, so a tick where field_1724 or
                // field_1687 is null still uses up its turn, and the next attempt waits another 10
                // ticks.
                tickCounter = 0;
                if (client.field_1724 != null && client.field_1687 != null) {
                    checkAndSpawnSnowParticles(client, client.field_1687, client.field_1724.method_24515());
                }
            }
        });
    }
    
    private void checkAndSpawnSnowParticles(class_310 client, class_1937 world, class_2338 playerPos) {
        // Use render distance for checking radius
        int renderDistance = client.field_1690.method_42503().method_41753();
        // The spawn scan spans plus or minus this many blocks on x and z; render distance 8 gives
        // ±128, so up to 257 × 7 × 257 positions, but the loops stop once maxParticlesPerTick
        // spots have spawned.
        int radius = renderDistance * 16; // Convert chunks to blocks
        
        // The count box radius is twice the render distance, capped at 12: render distance 4 gives
        // 8, and 6 or more gives 12.
        int snowBlockCount = countConnectedSnowBlocks(world, playerPos, Math.min(12, renderDistance * 2));
        
        // Particle density scales with the amount of snow nearby
        int maxParticlesPerTick = Math.max(8, snowBlockCount / 3);
        // Example: 10 counted blocks give 0.2 + 0.3 = 0.5, and 20 or more give the 0.8 cap; counts
        // up to 26 keep the spot cap at its floor of 8, while 30 gives 10.
        float spawnChance = Math.min(0.8f, 0.2f + (snowBlockCount * 0.03f));
        
        int particleCount = 0;
        
        // Check in an area around the player using actual render distance
        for (int x = playerPos.method_10263() - radius; x <= playerPos.method_10263() + radius && particleCount < maxParticlesPerTick; x++) {
            for (int y = playerPos.method_10264() - 3; y <= playerPos.method_10264() + 3 && particleCount < maxParticlesPerTick; y++) {
                for (int z = playerPos.method_10260() - radius; z <= playerPos.method_10260() + radius && particleCount < maxParticlesPerTick; z++) {
                    class_2338 blockPos = new class_2338(x, y, z);
                    class_2680 blockState = world.method_8320(blockPos);
                    
                    // These are the same two block types that countConnectedSnowBlocks counts, so
                    // the density values describe the blocks being spawned under.
                    if (blockState.method_27852(class_2246.field_10491) || blockState.method_27852(class_2246.field_27879)) {
                        // Check if there's room below to spawn particles from
                        class_2338 belowPos = blockPos.method_10074();
                        class_2680 belowState = world.method_8320(belowPos);
                        
                        // Allow particles from air or replaceable blocks
                        if ((belowState.method_26215() || belowState.method_45474()) && isSnowBlockVisible(client, blockPos)) {
                            // Each qualifying spot gets its own roll, and only successful rolls
                            // count toward maxParticlesPerTick.
                            if (world.field_9229.method_43057() < spawnChance) {
                                spawnSnowParticle(world, belowPos, snowBlockCount);
                                particleCount++;
                            }
                        }
                    }
                }
            }
        }
    }
    
    private int countConnectedSnowBlocks(class_1937 world, class_2338 center, int radius) {
        int count = 0;
        // Count is capped by a maximum number of checked blocks
        int maxChecks = 200;
        int checks = 0;
        
        for (int x = center.method_10263() - radius; x <= center.method_10263() + radius && checks < maxChecks; x++) {
            for (int y = center.method_10264() - 3; y <= center.method_10264() + 3 && checks < maxChecks; y++) {
                // checks rises for every position, matched or not, and all three loop conditions
                // test it, so at most 200 positions are read; with radius 12 one x slice is 7 × 25
                // = 175 positions, so only the first two x slices (175 + 25) are reached.
                for (int z = center.method_10260() - radius; z <= center.method_10260() + radius && checks < maxChecks; z++, checks++) {
                    class_2338 blockPos = new class_2338(x, y, z);
                    class_2680 blockState = world.method_8320(blockPos);
                    
                    if (blockState.method_27852(class_2246.field_10491) || blockState.method_27852(class_2246.field_27879)) {
                        count++;
                    }
                }
            }
        }
        
        return count;
    }
    
    private boolean isSnowBlockVisible(class_310 client, class_2338 blockPos) {
        // Simple visibility check - just check if it's within reasonable view distance
        if (client.field_1724 == null) return false;
        class_2338 playerPos = client.field_1724.method_24515();
        int renderDistance = client.field_1690.method_42503().method_41753();
        // This limit equals the scan radius, so the check only drops corners of the square; with
        // limit 128, a block 128 away on both x and z sits at 32768 against 16384.
        int maxDistance = renderDistance * 16;
        
        // Use squared distance to avoid a square root
        return blockPos.method_10262(playerPos) <= (maxDistance * maxDistance);
    }
    
    private void spawnSnowParticle(class_1937 world, class_2338 pos, int snowBlockCount) {
        // Particle count scales with the amount of snow nearby
        int baseParticleCount = Math.max(1, snowBlockCount / 5);
        // Example: 12 counted blocks give 2 base particles plus 0 or 1; fewer than 10 keep the
        // base at 1.
        int particleCount = baseParticleCount + world.field_9229.method_43048(2); // 0-1 extra particles
        
        for (int i = 0; i < particleCount; i++) {
            // Particle spawn area
            double x = pos.method_10263() + 0.5 + (world.field_9229.method_43058() - 0.5) * 0.6;
            double y = pos.method_10264() + 0.8 + world.field_9229.method_43058() * 0.4;
            double z = pos.method_10260() + 0.5 + (world.field_9229.method_43058() - 0.5) * 0.6;
            
            // Example: 20 counted blocks give 1 - 0.4 = 0.6, and from 35 on the value stays at
            // 0.3.
            float speedMultiplier = Math.max(0.3f, 1.0f - (snowBlockCount * 0.02f)); // Larger areas = slower particles
            double velocityX = (world.field_9229.method_43058() - 0.5) * 0.012 * speedMultiplier;
            double velocityY = -(world.field_9229.method_43058() * 0.002 + 0.001) * speedMultiplier;
            double velocityZ = (world.field_9229.method_43058() - 0.5) * 0.012 * speedMultiplier;
            
            // Positions and velocities are computed before this test, but particles are added only
            // when world is a class_638.
            if (world instanceof class_638 clientWorld) {
                // Snowflake particle
                clientWorld.method_8406(class_2398.field_28013, x, y, z, velocityX, velocityY, velocityZ);
                
                // Add bonus particles in larger snowy areas
                float extraParticleChance = Math.min(0.7f, snowBlockCount * 0.05f);
                // The bonus chance grows by 0.05 per counted block and reaches the 0.7 cap at 14;
                // the bonus particle is offset a little and moves more slowly.
                if (world.field_9229.method_43057() < extraParticleChance) {
                    clientWorld.method_8406(class_2398.field_28013, 
                        x + (world.field_9229.method_43058() - 0.5) * 0.4, 
                        y + world.field_9229.method_43058() * 0.4, 
                        z + (world.field_9229.method_43058() - 0.5) * 0.4, 
                        velocityX * 0.8, velocityY * 0.9, velocityZ * 0.8);
                }
            }
        }
    }
}
