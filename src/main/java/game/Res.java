/*
 * Class with no members or behavior.
 */
package game;


public class Res {
		
		
}
