/*
 * Turns raw device key and pointer callbacks into queued input events for the game loop, and
 * tracks which direction keys are currently held. Number keys and a few fixed codes become game
 * actions such as UP or FIRE, with a separate mapping while a level is being played. Pointer
 * presses and releases are queued only in portrait orientation. Each one also bumps a static tap
 * counter that consumeFirstTap and consumeSecondTap draw down one at a time.
 */
package dormerix.control;

import dormerix.graphics.Renderer;
import dormerix.system.BaseCanvas;
import dormerix.system.DeviceConfig;
import dormerix.ui.Screen;

public final class GameCanvas extends BaseCanvas {

	/**
	 * Pending pointer presses (first) and releases (second), raised by the pointer callbacks and
	 * lowered by the consume methods.
	 */
	private static int firstTapsQueued;
    private static int secondTapsQueued;

    static {
        firstTapsQueued = 0;
        secondTapsQueued = 0;
    }

    /**
     * Takes one queued first tap (a pointer press) if any; returns false and leaves the count at
     * zero when none is queued, so it never goes negative.
     */
    public static boolean consumeFirstTap()
    {
        if (firstTapsQueued == 0)
        {
            return false;
        }
        firstTapsQueued--;
        return true;
    }

    /**
     * Same rule as consumeFirstTap, for the separate second-tap counter of pointer releases.
     */
    public static boolean consumeSecondTap()
    {
        if (secondTapsQueued == 0)
        {
            return false;
        }
        secondTapsQueued--;
        return true;
    }
    
    public GameCanvas() {
		// Copies the canvas size into GameState and hands the graphics context to Renderer, so
		// drawing through Renderer depends on this canvas having been constructed.
		GameState.screenHeight = getCanvasHeight();
        GameState.screenWidth = getCanvasWidth();
        Renderer.setGraphics(getGraphicsContext());
	}
    
    // Number keys 2, 4, 5, 6 and 8 are mapped to the actions UP, LEFT, FIRE, RIGHT and DOWN
    public final void keyReleased(int keyCode) {
        // Any release clears all four held-direction flags, even when a different key was held, so
        // at most one direction ever reads as held.
        this.leftPressed = false;
        this.rightPressed = false;
        this.upPressed = false;
        this.downPressed = false;
        if (keyCode == KEY_NUM5) {
            InputQueue.addKey(FIRE, false);
        } else {
            if (keyCode == KEY_NUM4) {
                InputQueue.addKey(LEFT, false);
            } else {
                if (keyCode == KEY_NUM6) {
                    InputQueue.addKey(RIGHT, false);
                } else {
                    if (keyCode == KEY_NUM2) {
                        InputQueue.addKey(UP, false);
                    } else {
                        if (keyCode == KEY_NUM8) {
                            InputQueue.addKey(DOWN, false);
                        } else {
                            // Select, back and menu keys queue their raw code and then also their
                            // mapped game action, so such a release produces two events. Any other
                            // key produces only the game action.
                            if (keyCode == DeviceConfig.selectKey || keyCode == DeviceConfig.backKey
									|| keyCode == DeviceConfig.menuKey) {
								InputQueue.addKey(keyCode, false);
							}
							InputQueue.addKey(getGameAction(keyCode), false);
						}
                    }
                }
            }
        }
    }
    
    public final void keyPressed(int keyCode) {
        // During play (state 4) with no screen shown, the held flags are reset first, so pressing
        // FIRE or a non-direction key also drops any held direction.
        if (GameState.gameState == 4 && Screen.current() == null) {
			this.leftPressed = false;
			this.rightPressed = false;
			this.upPressed = false;
			this.downPressed = false;
			switch (keyCode) {
			case KEY_NUM4:
				this.leftPressed = true;
				InputQueue.addKey(LEFT, true);
				break;
			case KEY_NUM5:
			// The raw codes -5, -1 and -2 map to FIRE, UP and DOWN only in this play branch.
			// Outside play they fall through to getGameAction.
			case -5:
				InputQueue.addKey(FIRE, true);
				break;
			case KEY_NUM6:
				this.rightPressed = true;
				InputQueue.addKey(RIGHT, true);
				break;
			case KEY_NUM2:
			case -1:
				this.upPressed = true;
				InputQueue.addKey(UP, true);
				break;
			case KEY_NUM8:
			case -2:
				this.downPressed = true;
				InputQueue.addKey(DOWN, true);
				break;
			default:
				// In play only keyRight is passed through, queued as an immediate
				// press-and-release pair. keyLeft is ignored here.
				if (keyCode == GameState.keyRight) {
					InputQueue.addKey(keyCode, true);
					InputQueue.addKey(keyCode, false);
				}
				break;
			}
			return;
		}
        // Outside play both keyLeft and keyRight are queued as a press immediately followed by a
        // release, since their real release is queued separately by keyReleased.
        if (keyCode == GameState.keyLeft || keyCode == GameState.keyRight) {
            InputQueue.addKey(keyCode, true);
            InputQueue.addKey(keyCode, false);
            return;
        }
        if (keyCode == KEY_NUM5) {
            InputQueue.addKey(FIRE, true);
            return;
        }
        if (keyCode == KEY_NUM4) {
            this.leftPressed = true;
            InputQueue.addKey(LEFT, true);
            return;
        }
        if (keyCode == KEY_NUM6) {
            this.rightPressed = true;
            InputQueue.addKey(RIGHT, true);
            return;
        }
        if (keyCode == KEY_NUM2) {
            this.upPressed = true;
            InputQueue.addKey(UP, true);
            return;
        }
        if (keyCode == KEY_NUM8) {
            this.downPressed = true;
            InputQueue.addKey(DOWN, true);
            return;
        }
		InputQueue.addKey(getGameAction(keyCode), true);
    }
    
    protected final void pointerPressed(int x, int y) {
		// In landscape, presses are dropped entirely, so the counter and the pointer queue stay
		// unchanged.
		if (!GameState.isLandscape()) {
            firstTapsQueued++;
            InputQueue.addPointer(x, y, true);
        }
    }
    
    protected final void pointerDragged(int x, int y) {
    }

    protected final void pointerReleased(int x, int y) {
		if (!GameState.isLandscape()) {
            secondTapsQueued++;
            InputQueue.addPointer(x, y, false);
        }
    }
}
