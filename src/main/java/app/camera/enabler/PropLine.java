/*
 * Holds one property line as key, value and extra text, all public.
 */
package app.camera.enabler;

public class PropLine
{
	public String key=null;
	
	public String value=null;
	
	public String extra=null;

	public PropLine(final String key,final String value,final String extra)
	{
		this.key=key;
		this.value=value;
		this.extra=extra;
	}
}
