/*
 * STAND-IN, not a sound device. Machines without a sound card have no Java Sound mixer, so the
 * game's sounds are disabled there. This mixer provider stands in for the device: its one mixer
 * hands out source lines that take the bytes written to them and, once drained, report on
 * standard output what they played (byte count and format). Nothing is heard. It is used when the
 * compiled stubs are on the class path (see README).
 */
package StandInAudio;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

public class StandInMixerProvider extends MixerProvider {

	private static final Mixer.Info INFO = new Mixer.Info("Stand-in audio device", "stubs",
			"Reports what it plays on standard output", "1.0") {};

	// Only the members the game calls are answered; any other throws.
	private static final Mixer MIXER = proxy(Mixer.class, (mixer, method, args) -> {
		// Any line info gives a new source line; a real Mixer's getLine throws
		// IllegalArgumentException for unsupported ones.
		if (method.getName().equals("getLine")) return proxy(SourceDataLine.class, new StandInLine());
		if (method.getName().equals("getMixerInfo")) return INFO;
		return objectMethod(mixer, method, args);
	});

	@Override
	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] {INFO};
	}

	/**
	 * Null asks for the default mixer, which is this one.
	 */
	@Override
	public Mixer getMixer(Mixer.Info info) {
		if (info != null && !info.equals(INFO)) throw new IllegalArgumentException("Mixer not supported: " + info);
		return MIXER;
	}

	private static <T> T proxy(Class<T> type, InvocationHandler handler) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
	}

	private static Object objectMethod(Object self, Method method, Object[] args) {
		switch (method.getName()) {
		case "toString": return INFO.getName();
		case "hashCode": return System.identityHashCode(self);
		case "equals": return self == args[0];
		default: throw new UnsupportedOperationException(method.getName());
		}
	}

	/**
	 * One source line: counts the bytes written to it and tells its listeners when it opens,
	 * starts, stops and closes.
	 */
	private static class StandInLine implements InvocationHandler {
		private final LinkedList<LineListener> listeners = new LinkedList<LineListener>();
		private AudioFormat format;
		private long written = 0;
		private boolean open = false;

		public synchronized Object invoke(Object line, Method method, Object[] args) {
			switch (method.getName()) {
			case "open":
				format = (AudioFormat) args[0];
				open = true;
				tell(line, LineEvent.Type.OPEN);
				return null;
			case "isOpen": return open;
			case "getFormat": return format;
			case "isControlSupported": return false;
			case "getBufferSize": return (int) (format.getFrameRate() * format.getFrameSize() / 2);
			case "addLineListener": listeners.add((LineListener) args[0]); return null;
			case "removeLineListener": listeners.remove(args[0]); return null;
			case "start": tell(line, LineEvent.Type.START); return null;
			case "write":
				// Bytes are only counted and write returns at once; a real line blocks until they
				// fit its buffer.
				written += (Integer) args[2];
				return args[2];
			case "drain":
				System.out.println("Stand-in audio device played " + written + " bytes of " + format);
				tell(line, LineEvent.Type.STOP);
				return null;
			case "close":
				if (open) {
					open = false;
					tell(line, LineEvent.Type.CLOSE);
				}
				return null;
			default: return objectMethod(line, method, args);
			}
		}

		private void tell(Object line, LineEvent.Type type) {
			for (LineListener listener : new LinkedList<LineListener>(listeners))
				listener.update(new LineEvent((Line) line, type, written));
		}
	}
}
