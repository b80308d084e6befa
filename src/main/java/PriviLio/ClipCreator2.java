/*
 * Loads a whole audio file into memory once and plays it any number of times, each play on its own
 * thread with its own output line. Every AudioStreamer starts a preloader thread as soon as it is
 * built. That thread opens a SourceDataLine on the default mixer, applies the volume and writes
 * the first buffer's worth of bytes. play() starts the prepared streamer, whose run waits for that
 * preloader and writes the rest, and then builds the next streamer so a line is ready for the
 * following call. The shared failed flag turns play() into a no-op once loading or opening a line
 * has failed.
 */
package PriviLio;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * manageable Container for audio-snippets.
 */
public class ClipCreator2 {

	protected AudioFormat aformat;
	protected URL soundFile;
	/**
	 * The whole file's bytes, shared read-only by all streamers and sized from the file format's
	 * byte length.
	 */
	protected byte[] data;
    protected long frameLength;
	protected int timesUsed = 0;
	protected ByteArrayInputStream baInputStream;
    /**
     * Streamer already preloading for the next play() call; it is replaced on each play.
     */
    protected AudioStreamer nextStreamer;
    /**
     * Linear factor applied to each line's gain; a negative value means no gain change, and it
     * becomes -1 once a line lacks a master gain control so later streamers skip the attempt.
     */
    protected float volume;
    protected Mixer mix = null;
    /**
     * Written from preloader threads as well as during loading; play() checks it.
     */
    protected boolean failed = false;

	/**
	 * Loads the given audio file into memory. If reading fails the container is marked as failed.
	 * 
	 * @param soundFile
	 * @param volume
	 * @throws UnsupportedAudioFileException
	 * @throws IOException
	 */
	public ClipCreator2(URL soundFile, float volume) throws UnsupportedAudioFileException, IOException {
        this.volume = volume;
		this.soundFile = soundFile;
        // Passing null selects the system's default mixer, from which every streamer's line is
        // taken.
        mix = AudioSystem.getMixer(null);
		// create AudioInputStream from audiofile
		AudioFileFormat inputFormat = AudioSystem.getAudioFileFormat(soundFile);
		aformat = inputFormat.getFormat();
		AudioInputStream audioInputForLoading = AudioSystem.getAudioInputStream(soundFile);
		try {
			int length = inputFormat.getByteLength();
			frameLength = audioInputForLoading.getFrameLength();
			data = new byte[length];
			System.out.println("Loading Sound File of size: " + length);
			int offset = 0;
			int read = audioInputForLoading.read(data, offset, length - offset);
			while(read != -1) {
				offset += read;
				read = audioInputForLoading.read(data, offset, length - offset);
			}
            // Built only after data is filled, because its preloader writes the start of data into
            // a line at once.
            nextStreamer = new AudioStreamer();
		} catch (IOException ex) {
			ex.printStackTrace();
			failed = true;
        } finally {
			audioInputForLoading.close();
		}
	}
    
    /**
     * Synchronized so that starting the streamer and replacing it happen together; two callers
     * could otherwise both start the same thread, which Thread.start rejects.
     */
    public synchronized void play() {
        if(!failed) {
            nextStreamer.start();
            nextStreamer = new AudioStreamer();
        }
    }
    
    private AudioInputStream createStream() {
        AudioInputStream retStream = null;
        try {
            baInputStream = new ByteArrayInputStream(data);
            retStream = new AudioInputStream(baInputStream, aformat, frameLength);
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
        }
        return retStream;
    }
    
    protected class AudioStreamer extends Thread {
        
        private Thread preLoader;
        private SourceDataLine line = null;
        /**
         * Number of bytes the preloader already wrote, where streaming resumes.
         */
        private int loaded;
        
        public AudioStreamer() {
            preLoader = new Thread() {
                
                public void run() {
                    getLine();
                    if (line != null) loadSampledAudio();
                }
            };
            preLoader.start();
        }
        
		private void getLine() {
			try {
				DataLine.Info info = new DataLine.Info(SourceDataLine.class, aformat);
				line = (SourceDataLine)mix.getLine(info);
				line.open(aformat);
                if(volume >= 0) {
                    if (line.isControlSupported(FloatControl.Type.MASTER_GAIN)) {
                        FloatControl gainControl = 
                            (FloatControl) line.getControl(FloatControl.Type.MASTER_GAIN);
                        float gain = gainControl.getValue();
                        // Scales the current gain in decibels by the linear factor volume: gain g
                        // dB with volume 0.5 gives g + 10*log10(0.5), about g - 3 dB.
                        float value = (float) Math.log10(volume * Math.pow(10, gain / 10.0)) * 10.0f;
                        gainControl.setValue(value);
                    } else {
                        System.out.println("Volume change not supported!");
                        volume = -1;
                    }
                }
			} catch (LineUnavailableException e) {
				System.out.println("No line available...");
                // Marks the whole container failed so later play() calls do nothing, and the null
                // line makes this streamer's run() skip streaming.
                failed = true;
                line = null;
			} 
		}
        
        public void run() {
            try {
                // Joining guarantees line and loaded are set by the preloader before they are read
                // here.
                preLoader.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (line != null) streamSampledAudio();
        }
		
        public void streamSampledAudio () {
			
			line.addLineListener(new ClipDeallocator());
			line.start();
			
			// Writes the remainder from where the preload stopped: 100000 bytes with an 8820-byte
			// buffer means 8820 preloaded and 91180 written here.
			line.write(data, loaded, (data.length - loaded));
			// drain waits until the queued audio has played, so close does not cut the sound off.
			line.drain();
			line.close();
        }
		protected void loadSampledAudio () {
			
            // Capped at the buffer size because write on a line that has not been started blocks
            // once its buffer is full, which would stall the preloader.
            loaded = Math.min(data.length, line.getBufferSize());
            line.write(data, 0, loaded);
		}
    }
}
