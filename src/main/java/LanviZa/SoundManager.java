/*
 * Gives each game sound a numeric id and loads the audio clips, resolved against a base URL, into
 * the parent sound manager. The ids are static and are drawn in order from one shared dispenser.
 */
package LanviZa;

import PriviLio.IdDispenser;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.sound.sampled.UnsupportedAudioFileException;

public class SoundManager extends PriviLio.SoundManager {
    protected static final IdDispenser id = new IdDispenser();

    protected final URL path;

    /**
     * The four ids are handed out in declaration order when the class initializes.
     */
    public static final int
	splatSound = id.nextId(),
	grindSound = id.nextId(),
	biteSound = id.nextId(),
	pigCaughtSound = id.nextId();

    public void loadSounds() throws MalformedURLException, UnsupportedAudioFileException, IOException{
	// The splat id maps to a random choice between two clips.
	loadSound(splatSound, new RandomSound(new PriviLio.SoundManager.Sound[]{
		new DefaultSound(path, "Sound/11116301_SoundSnap.wav", 1),
		new DefaultSound(path, "Sound/FOLEY_SLIME_MOVEMENT_01_SoundSnap.wav", 1)
	    }));
	loadSound(grindSound, new DefaultSound(path, "Sound/BLASTWAVEFX_05625_SoundSnap2.wav", .5f));
    }

    public SoundManager(URL path) {
	// Static initialization has already drawn all four ids, so the last id is known before any
	// instance exists.
	super(id.getLastId());
	this.path = path;
    }
}
