package PriviLio;

import java.util.Random;

/**
 * A RandomGenerator is capable of creating random values of a variety of
 * types.
 */
public class RandomGenerator {

	/**
	 * The Random object used by the RandomGenerator to generate the random
	 * values of various types.
	 */
	protected Random ran;

	public RandomGenerator() {
		ran = new Random();
	}

	/**
	 * Generates a random int between 0 and range (not including range)
	 *
	 * @param range The maximum range (exclusive) of the random int
	 * @return A random int between 0 and range (not including range)
	 */
	public int nextInt(int range) {
		// Random.nextInt throws IllegalArgumentException if range is 0 or negative.
		return ran.nextInt(range);
	}

	/**
	 * Generates a random int between min and max (exclusive max)
	 *
	 * @param min The minimum (inclusive) of the range
	 * @param max The maximum (exclusive) of the range
	 * @return A random int in the given range
	 */
	public int nextInt(int min, int max) {
		// The condition max > min is required; equal bounds or reversed bounds throw. For example,
		// min=3 and max=6 yields 3, 4 or 5. A very large max - min can overflow int.
		return min + ran.nextInt(max - min);
	}

	/**
	 * Generates a random float in the range [0.0, 1.0)
	 *
	 * @return a random float in the specified range
	 */
	public float nextFloat() {
		return ran.nextFloat();
	}

	/**
	 * Generates a random float between 0.0 and range (not including range).
	 *
	 * @param range The maximum value of the random float, exclusive.
	 * @return A random float in the range [0.0, range)
	 */
	public float nextFloat(float range) {
		return ran.nextFloat() * range;
	}

	/**
	 * Generates a random float in the range [min, max)
	 *
	 * @param min The minimum (inclusive) of the given range
	 * @param max The maximum value (exclusive) of the given range
	 * @return A random float in the given range
	 */
	public float nextFloat(float min, float max) {
		// If max < min, the result lies in (max, min] instead. For example, min=2 and max=5 yields
		// values in [2, 5).
		return min + ((nextFloat() * (max - min)));
	}

	public boolean nextBoolean() {
		return ran.nextBoolean();
	}
}
