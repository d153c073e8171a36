/*
 * Round-trips typed values, Gson-serialized objects and lists, and Bundles through
 * AVMApplicationCache instances keyed by a class, then checks clearing one store and clearing all
 * of them. Puts chain and are saved by commit; a second instance for the same class reads what the
 * first committed, while an instance keyed by another class keeps separate data until
 * clearAllCache.
 */
package com.torbevel.avm.base;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** AVMApplicationCache stores and reads values, objects, lists and bundles, and clears. */
@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    /**
     * Plain fields with no annotations, so Gson writes and reads them by field name.
     */
    static class Score {
        String team;
        int points;

        Score(String team, int points) {
            this.team = team;
            this.points = points;
        }
    }

    @Test
    public void valuesObjectsListsAndBundlesRoundTripAndClear() {
        AVMApplicationCache cache = new AVMApplicationCache(CacheTest.class);
        // Each put returns the cache itself, which lets the calls chain before a single commit.
        cache.putInt("round", 7).putBoolean("live", true).putString("venue", "RDS");
        cache.putDouble("odds", 0.1);
        cache.putObject("score", new Score("Leinster", 24));
        cache.putObject("table", Arrays.asList(new Score("Munster", 20), new Score("Ulster", 18)));
        Bundle bundle = new Bundle();
        bundle.putString("player", "Sexton");
        bundle.putIntArray("caps", new int[]{118, 4});
        cache.putBundle("squad", bundle);
        assertTrue(cache.commit());

        // A fresh instance for the same class sees the committed values, so the stored data does
        // not belong to one instance.
        AVMApplicationCache read = new AVMApplicationCache(CacheTest.class);
        assertEquals(7, read.getInt("round", 0));
        assertTrue(read.getBoolean("live", false));
        assertEquals("RDS", read.getString("venue", null));
        // A delta of 0 requires 0.1 to come back exactly, with no rounding on the way through
        // storage.
        assertEquals(0.1, read.getDouble("odds", 0), 0);
        Score score = read.getObject("score", Score.class);
        assertEquals("Leinster", score.team);
        assertEquals(24, score.points);
        // The TypeToken keeps the generic element type, so the list holds Score objects whose
        // fields can be read.
        List<Score> table = read.getList("table", new TypeToken<List<Score>>() { });
        assertEquals("Ulster", table.get(1).team);
        Bundle squad = read.getBundle("squad");
        assertEquals("Sexton", squad.getString("player"));
        // Nested bundle values, including an int array, survive the round trip.
        assertArrayEquals(new int[]{118, 4}, squad.getIntArray("caps"));

        AVMApplicationCache other = new AVMApplicationCache(ApplicationTest.class);
        other.putString("x", "y");
        other.commit();
        // clearCache empties only this class's store; the store keyed by ApplicationTest still
        // holds "x".
        read.clearCache();
        assertFalse(read.contains("round"));
        assertEquals("y", other.getString("x", null));
        cache.putString("venue", "Aviva");
        cache.commit();
        // clearAllCache empties every store, including entries committed after the earlier clear.
        AVMApplicationCache.clearAllCache();
        assertTrue(cache.getAll().isEmpty());
        assertTrue(other.getAll().isEmpty());
    }

    @Test
    public void missingAndMismatchedEntries() {
        AVMApplicationCache cache = new AVMApplicationCache(CacheTest.class);
        // A missing key gives null for objects and the caller's default for doubles.
        assertNull(cache.getObject("none", Score.class));
        assertEquals(2.5, cache.getDouble("none", 2.5), 0);
        cache.putString("venue", "RDS");
        // Storing a null object leaves no entry for the key, as the contains check shows.
        cache.putObject("score", null);
        cache.commit();
        assertFalse(cache.contains("score"));
        try {
            // Reading a stored string as an object is expected to throw IllegalArgumentException.
            cache.getObject("venue", Score.class);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
