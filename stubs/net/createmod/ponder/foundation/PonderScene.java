// Stand-in for Ponder's PonderScene: what a storyboard wrote.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.List;

public class PonderScene { public String title; public final List<String> texts = new ArrayList<>(); public int ticks; }
