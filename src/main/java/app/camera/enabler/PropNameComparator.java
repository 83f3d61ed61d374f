/*
 * Orders PropLine objects by key with String.compareTo through one shared instance; a non-PropLine
 * argument or a null key throws.
 */
package app.camera.enabler;

import java.util.Comparator;

public final class PropNameComparator implements Comparator
{
	public final static PropNameComparator instance=new PropNameComparator();
	
	@Override
	public final int compare(final Object proLine1, final Object proLine2)
	{
		return ((PropLine)proLine1).key.compareTo(((PropLine)proLine2).key);	
	}
}
