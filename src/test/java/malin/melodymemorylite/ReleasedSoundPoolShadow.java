package malin.melodymemorylite;

import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Robolectric's SoundPool, except that a tone played after release() fails the test: a phone's
 * released pool stays silent, which a test cannot hear.
 */
@Implements(SoundPool.class)
public class ReleasedSoundPoolShadow extends ShadowSoundPool {

    private boolean released;

    @Implementation
    protected void release() {
        released = true;
    }

    @Implementation(minSdk = 34)
    @Override
    protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerId) {
        if (released) {
            throw new IllegalStateException("a tone was played on a released SoundPool");
        }
        return super._play(soundId, left, right, priority, loop, rate, playerId);
    }
}
