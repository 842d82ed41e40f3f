/*
 * Reads a whole InputStream into one array sized to fit. Starting from an empty array, each 8 KB
 * read that overflows the array reallocates it to exactly length plus bytes read. For example,
 * reads of 8192 and 1808 bytes give arrays of 8192 and then 10000. toByteArray returns that
 * internal array itself.
 */
package com.dradalio.main;

import java.io.IOException;
import java.io.InputStream;

final class StreamBuffer{
	private byte[] data;  //定义个字节数组空的
	private int length;
	
	public StreamBuffer(){
		this(new byte[0]);
	}
	private StreamBuffer(byte[] data){
		this.data = data;
		this.length = 0;
	}
	public final byte[] toByteArray(){
		return this.data;
	}
	public final void reset(){
		this.length = 0;
	}
	public final void readFrom(InputStream input)throws IOException{
		byte[] buffer = new byte[8192];
		while (true){

			int j = input.read(buffer);  //读取buffer byte数组 for ‘bytes read’
			if (j == -1){
				return;
			}
			// A zero-byte read is retried; only -1 ends the loop.
			if (j == 0){
				continue;
			}
			
			if (this.length + j > this.data.length){
				int i;
				if ((i = this.length + j) != this.data.length){
					byte[] oldData = this.data;
					this.data = new byte[i];
					System.arraycopy(oldData, 0, this.data, 0, Math.min(oldData.length, i));
					if (this.length > i)
						this.length = i;
				}
			}
				System.arraycopy(buffer, 0, this.data, this.length, j);
				this.length += j;
		}
	}
}
