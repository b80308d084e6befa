package PriviLio;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Random;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.UnsupportedAudioFileException;

public abstract class SoundManager {

	//random generator
	protected static final Random ranGen = new Random();

	//directs the soundplaying
	protected boolean playsSound = true;
	protected boolean systemError = false;
	/**
	 * Shared by every manager instance, so once one instance has loaded its sounds,
	 * initializeManager on any other instance skips loading.
	 */
	protected static boolean soundsLoaded = false;

	//mixer for sound playing
	protected Mixer mix;

	//sounds that are flagged for playing
	protected LinkedList<Sound> markedSounds = new LinkedList<>();

	//list of available sounds
	protected final Sound[] sList;


	/**
	 * Sound focused class to handle the playing of sounds
	 * @param snds The maximum number of sounds that is managed
	 */
	public SoundManager(int snds){
		sList = new Sound[snds];
	}


	/**
	 * Initializes the sound manager
	 */
	public void initializeManager(){
		// A failed load sets systemError and is never retried; a successful load is also done only
		// once per process because soundsLoaded is static.
		if (!soundsLoaded && !systemError){
			System.out.println("Trying to load sounds...");
			try{
				loadSounds();

				System.out.println("Sounds loaded!");
				soundsLoaded = true;

			}catch (Exception e){
				e.printStackTrace();
				System.out.println("Sounds disabled due to error!");

				// Any exception from loadSounds disables playback for this instance, since playAll
				// returns early while systemError is set.
				systemError = true;

			}
		}
	}

	/**
	 * Should be called at the end of every move step to
	 * play the queued sounds.
	 */
	public void playAll(){
		// Locked on this, like playSound, so no sound can be marked and queued while the queue is
		// being drained and cleared.
		synchronized (this){
			if (!playsSound || systemError) return;

			for ( Sound s : markedSounds ){
				// Unmarking before starting the thread lets the same sound be queued again for the
				// next step while this copy may still be playing.
				s.unmark();
				new SoundPlayer(s).start();
			}
			markedSounds.clear();
		}
	}
		

	/**
	 * Loads the sounds that are managed
	 */
	protected abstract void loadSounds() throws MalformedURLException, UnsupportedAudioFileException, IOException;

	/**
	 * Loads a sound in the managed sounds array. 
	 * Can only be called in extending classes.
	 * @param sndIndx The index on which to load the sound.
	 * @param dS      The sound to load in.
	 */
	protected void loadSound(int sndIndx, Sound dS){
		// Each index may be filled only once; a second load on the same index throws instead of
		// replacing the sound. An index outside the size given to the constructor throws as well.
		if(sList[sndIndx] != null){
			throw new RuntimeException("Trying to overwrite sound!");
		}

		this.sList[sndIndx] = dS;
	}

	/**
	 * If 'plays' is set to false, the player turns sound off. Same 
	 * if it is set to true.
	 * @param plays true/false for sound on/off
	 */
	public void setPlaysSound(boolean plays){
		playsSound = plays;
	}

	/**
	 * Returns the on/off state of the sound.
	 * @return If the player makes sound.
	 */
	public boolean getPlaysSound(){
		return playsSound;
	}

	/**
	 * @param sndIndx index of the sound to play
	 */
	public void playSound(int sndIndx){
		playSound(sList[sndIndx]);
	}

	/**
	 * @param snd sound to play
	 */
	public void playSound(Sound snd){
		if(snd == null){
			return;
		}

		synchronized (this){
			// Requests made before loading finishes are dropped, not queued.
			if(!soundsLoaded){
				System.out.println("Sounds are not loaded!");
				return;
			}

			// The mark flag keeps a sound from being queued twice in one step, so repeated
			// requests before playAll produce a single playback.
			if(!snd.isMarked()){
				snd.mark();
				markedSounds.add(snd);
			}
		}
	}

	/**
	 * Interface for the sounds used by the game
	 */
	public interface Sound{
		public void play();
		public void mark();
		public void unmark();
		public boolean isMarked();
	}

	/**
	 * Adaptor that implements the mark/unmark methods.
	 */
	public abstract class SoundAdaptor implements Sound{

		private boolean marked = false;

		@Override
		public boolean isMarked(){
			return marked;
		}

		@Override
		public void mark(){
			marked = true;
		}

		@Override
		public void unmark(){
			marked = false;
		}
	}

	/**
	 * Default sound implementation.
	 */
	public class DefaultSound extends SoundAdaptor{

		protected ClipCreator2 clipCreator;

		public DefaultSound(URL theFilePath, String theFileName) throws MalformedURLException, UnsupportedAudioFileException, IOException{
			// A gain of -1 is passed on to mean no volume adjustment.
			this(theFilePath, theFileName, -1.0f); 
		}

		/**
		 * Sound import/play.
		 * @param imgPath     The base path of the sound file
		 * @param snd         The sound file path
		 * @param gain        The volume adjustment. Set to -1 to ignore this parameter.
		 */
		public DefaultSound(URL imgPath, String snd, float gain) throws MalformedURLException, UnsupportedAudioFileException, IOException{
			URL sURL = new URL(imgPath, snd);
			clipCreator = new ClipCreator2(sURL, gain);
		}

		public void play(){
			clipCreator.play();
		}
	}

	/**
	 * Mixes the passed sounds together. Runs through the passed sound list at play() time.
	 */
	public class SoundMix extends SoundAdaptor{
		private ArrayList<Sound> sounds;
		public SoundMix(Sound[] snds){
			sounds = new ArrayList<Sound>(Arrays.asList(snds));
		}

		public void play(){
			for (Sound s : sounds )
				s.play();
		}
	}

	/**
	 * Randomly plays one of the passed sounds.
	 */
	public class RandomSound extends SoundAdaptor{

		private ArrayList<Sound> sounds;

		public RandomSound(Sound[] snds){
			sounds = new ArrayList<Sound>(Arrays.asList(snds));
		}

		public void play(){
			// nextInt throws if the list is empty, so a RandomSound needs at least one sound.
			sounds.get(ranGen.nextInt(sounds.size())).play(); //gets a random index for the sounds and plays it
		}
	}

	/**
	 * Plays a sound in its own thread.
	 */
        protected class SoundPlayer extends Thread{

		Sound sound;
		public SoundPlayer(Sound s){

			this.sound = s;

			//sound thread should have low priority.
			this.setPriority(MIN_PRIORITY);

		}
		public void run(){
			long start = System.nanoTime();
			sound.play();
			// Elapsed nanoseconds divided by 1,000,000 gives milliseconds; only plays taking 100
			// ms or more are logged.
			int twait = (int) ((System.nanoTime() - start) / 1000000);

			if (twait >= 100)
				System.out.println("SoundPlayer finished playing sound in "+twait+" milliseconds");
		}
	}



}
