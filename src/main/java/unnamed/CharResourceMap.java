/*
 * Maps each listed character to the name of a 16x24 image resource. The keys are autoboxed
 * Character values, so lookups must pass a char, and any character not listed gives null.
 */
package unnamed;

import camera.agiro.scanner.android.ScanResources;

import java.util.HashMap;

/*字符到图片资源名的映射*/
@SuppressWarnings("serial")
public class CharResourceMap extends HashMap
{
	final ScanResources resources;
	
	public CharResourceMap(ScanResources resources)
	{
		this.resources = resources;
		
		put('0',"char48_16x24");
		put('1',"char49_16x24");
		put('2',"char50_16x24");
		put('3',"char51_16x24");
		put('4',"char52_16x24");
		put('5',"char53_16x24");
		put('6',"char54_16x24");
		put('7',"char55_16x24");
		put('8',"char56_16x24");
		put('9',"char57_16x24");
		
		put('>',"char62_16x24");
		put('#',"char35_16x24");
		
		put('F',"char70_16x24");
		put('G',"char71_16x24");
		put('H',"char72_16x24");
		put('I',"char73_16x24");
		put('J',"char74_16x24");
	}
}
