/*
 * Keeps the last 100 step and draw times each in ring buffers; timeStart and timeStop measure a
 * span in nanoseconds. Each statistic reads all 100 slots, so before 100 samples the unwritten
 * zeros count: ten samples of 1000 give an average of 100 and a minimum of 0.
 */
package PriviLio;

public class TimerStatsModule {
	
	private long[] drawTimes = new long[100];
	private int curDrawIndex = 0;
	private int maxDrawIndex = 99;
	
	//this is used to store the step times
	private long[] stepTimes = new long[100];
	private int curStepIndex = 0;
	private int maxStepIndex = 99;
	
	protected long timeStart(){
		return System.nanoTime();
	}
	
	protected int timeStop(long startTime){
		// The cast to int wraps for spans above about 2.1 seconds.
		return (int)(System.nanoTime()-startTime);
	}
	
	public void addStepTime(int executionTime){
		stepTimes[curStepIndex] = executionTime;
		// The index wraps from 99 to 0, so each new sample overwrites the oldest.
		curStepIndex = (curStepIndex+1)%stepTimes.length;
	}
	
	public float getMaxStepTime(){
		float max = 0f;
		for(int i = 0; i < stepTimes.length; ++i){
			if(stepTimes[i] > max){
				max = stepTimes[i];
			}
		}
		return max;
	}
	
	public float getAverageStepTime(){
		float aver = 0;
		for(int i = 0; i < stepTimes.length; ++i){
			aver += stepTimes[i];
		}
		return aver/stepTimes.length;
	}
	
	public float getMinStepTime(){
		// The large starting value is replaced by the first smaller sample.
		float min = 1000000000000f;
		for(int i = 0; i < stepTimes.length; ++i){
			if(stepTimes[i] < min){
				min = stepTimes[i];
			}
		}
		return min;
	}
	
	public void addDrawTime(int executionTime){
		drawTimes[curDrawIndex] = executionTime;
		curDrawIndex = (curDrawIndex+1)%drawTimes.length;
	}
	
	public float getAverageDrawTime(){
		float aver = 0;
		for(int i = 0; i < drawTimes.length; ++i){
			aver += drawTimes[i];
		}
		return aver/drawTimes.length;
	}
	
	public float getMaxDrawTime(){
		float max = 0f;
		for(int i = 0; i < drawTimes.length; ++i){
			if(drawTimes[i] > max){
				max = drawTimes[i];
			}
		}
		return max;
	}
	
	public float getMinDrawTime(){
		float min = 1000000000000f;
		for(int i = 0; i < drawTimes.length; ++i){
			if(drawTimes[i] < min){
				min = drawTimes[i];
			}
		}
		return min;
	}
}
