// Stand-in for the ads library's ad size (not served here); h is the banner size.
package c.b.b.a.a;

public class f_2 {

    public static final f_2 h = new f_2();
}
