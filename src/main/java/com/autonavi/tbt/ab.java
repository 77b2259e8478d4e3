/*
 * Task callback; b() untracks the task in aa without cancelling it.
 */
package com.autonavi.tbt;

class ab
  implements ac.a
{
  final aa a;

  ab(aa executor)
  {
    this.a = executor;
  }

  @Override
  public void a(ac task)
  {
  }

  @Override
  public void b(ac task)
  {
    this.a.a(task, false);
  }
}
