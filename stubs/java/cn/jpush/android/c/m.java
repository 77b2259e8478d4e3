// Stand-in for the push SDK's internal record class m: one installed package (label, package name,
// version name, version code), as filled by the vendored u_2.
package cn.jpush.android.c;

public class m {
	public String a;
	public String b;
	public String c;
	public int d;

	public m() {
	}
}
