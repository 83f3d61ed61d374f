// Stand-in for the ads library's load error (not served here).
package c.b.b.a.a;

public class m {
}
