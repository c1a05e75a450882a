/*
 * Holds the game's shared static state and drives the main loop. initGame does the one-time
 * startup on its first call (fonts, settings, assets, language, sound) and on later calls only
 * resumes sound. runFrame is called once per frame. It reads the canvas size and shows a
 * rotate-device message in landscape. Otherwise it steps the game module and current screen by a
 * capped time delta, paints, drains the key and pointer queues (offering each event to the screen
 * before the module), then switches to the next screen when the current one finishes. suspendGame
 * and resumeGame save state and pause or restart music around interruptions.
 */
package dormerix.control;

import dormerix.core.GameModule;
import dormerix.game.AssetCache;
import dormerix.game.Hud;
import dormerix.game.Level;
import dormerix.game.MainGame;
import dormerix.game.Progress;
import dormerix.graphics.Renderer;
import dormerix.graphics.Viewport;
import dormerix.screens.LanguageScreen;
import dormerix.screens.LegalScreen;
import dormerix.screens.MenuScreen;
import dormerix.screens.ScreenEffects;
import dormerix.screens.SoundScreen;
import dormerix.screens.TitleScreen;
import dormerix.system.Application;
import dormerix.system.DeviceConfig;
import dormerix.system.Platform;
import dormerix.system.Settings;
import dormerix.system.SoundPlayer;
import dormerix.ui.Screen;

import java.util.Random;
import java.util.Vector;

public final class GameState {
	public GameState() {
    } 
	public static TextBundle gameTexts = null;
    /**
     * leftFont and rightFont are set to the same object as defaultFont in initGame, so all three
     * stay null until that call.
     */
    private static GameFont rightFont = null;
    private static GameFont leftFont = null;
    public static GameFont defaultFont = null;
    public static SoundPlayer soundPlayer = new SoundPlayer();
    /**
     * State 3 is the title and menu flow; state 4 is active play, where gameModule is updated and
     * rendered each frame.
     */
    public static int gameState = 3;
    
    public static int screenWidth;
    public static int screenHeight;
    public static boolean flagC = false;
    public static boolean firstRun;
    private static boolean unusedFlag = false;
    /**
     * Length of the last frame step in milliseconds, 0 on the first frame and never above 100.
     */
    public static int frameDelta;
    
    public static GameModule getGameModule() {
    	return gameModule;
	}

    public static boolean running = false;
    private static GameModule gameModule;
    /**
     * While set, runFrame skips update and paint and keeps resetting the frame clock, so resuming
     * does not produce one large step.
     */
    public static boolean pauseRequested = false;
    /**
     * Makes the first runFrame use a zero delta instead of measuring from an older timestamp.
     */
    private static boolean firstFrame = true;
    private static long lastFrameTime;

    public static boolean isMenuState() {
		if(gameState == 3) {
			return true;
		}
		return false;
	}
    
    public static void showTitle() {
		gameState = 3;
		Screen.show(new TitleScreen());
	}

	public static GameFont getFont(int type) {
		// Types 0, 1 and 2 select the default, left and right font. Any other value returns null.
		switch(type){
		case 0:
			return GameState.defaultFont;
		case 1:
			return GameState.leftFont;
		case 2:
			return GameState.rightFont;
		default:
			return null;
		}
	}
	
	public static long nowMillis() {
        return System.currentTimeMillis();
	}
	
	// True when the display is wider than it is tall
	public static boolean isLandscape() {
		// Negating the difference by multiplying by -44 means a negative result means width
		// exceeds height. For example, 320x240 gives 80 * -44 = -3520, so it is landscape; 240x320
		// gives +3520, so it is not.
		int diffSize = screenWidth - screenHeight;
        diffSize *= -44;
        
        if(diffSize < 0) {
            return true;
        }
        return false;
	}
	
    public static void showMainMenu() {
		MenuScreen menu;
		(menu = new MenuScreen()).setPrevious(null);
		Screen.show(menu);
	}
	
	public static void showSoundScreen() {
		// Texts come from gameTexts in the current language, so this may only run after initGame
		// has loaded the bundle.
		SoundScreen soundScreen = new SoundScreen(gameTexts.getText(Settings.language, "GAME_TITLE"),
				gameTexts.getText(Settings.language, "TID_ENABLE_SOUND"), 
				-15001317, "/sndTube", 4, 100L);
		
		Screen.show(soundScreen);
	}
	
	public static void showLegalScreen() {
		Screen.show(new LegalScreen());
	}

	//initGame can be called when the MIDlet is started or resumed.
	//Observe the booleans
	
	private static Vector pendingMessages = new Vector();
	private static String message =  new String();
	/**
	 * Default codes that GameCanvas turns into immediate press-and-release pairs.
	 */
	public static int keyLeft = -6; 
	public static int keyRight = -7;
	private static long startTime = 0L;
	
	public static boolean upsellEnabled = false;
	
	public static String upsellUrl = null;
    
    public static boolean demoEnabled = false;
    
    private static boolean unusedA = false;
    private static boolean unusedB = false;
    private static boolean unusedC = false;
    
    public static String demoUrl = null;
    
    public static int lastKey = -1;
    
    public static int lastPointer = -1;
    
    private static boolean localeUnset = false;
    
    /**
     * True until the first initGame finishes. It selects the full startup path and keeps
     * resumeGame from playing music too early.
     */
    private static boolean initPending = true;
	
    public static void initGame() {          
    	//Called only once on startup
        if (initPending) {
            GameState.defaultFont = GameFont.create(DeviceConfig.fontImage, null);
            GameState.defaultFont.style = 0;
            GameState.defaultFont.color = DeviceConfig.fontColor; 
            GameState.defaultFont.shadowColor = DeviceConfig.fontShadowColor;
            GameState.leftFont = GameState.defaultFont;
            GameState.rightFont = GameState.defaultFont;
            // A fixed seed makes the random sequence the same on every launch.
            random.setSeed(10000000L);

            Viewport.setOrigin(0, 0);

            Settings.load();
            AssetCache.init();
            AssetCache.load();
            Progress.load();
            soundPlayer.init();

            String languageCode;
            // A missing property comes back as the marker "NULL", which marks a first run and
            // leads to the language screen. Any code other than the five listed leaves language 0.
            // For example, "de" gives 2, while "ru" stays 0.
            if ((languageCode = Application.getInstance().getProperty("Glu-Locale", "NULL")).compareTo("NULL") == 0) {
                firstRun = true;
                localeUnset = true;
            } else {
                firstRun = false;
                localeUnset = false;
                Settings.language = 0;
                if (languageCode.compareTo("en") == 0) {
                    Settings.language = 0;
                }
                if (languageCode.compareTo("fr") == 0) {
                    Settings.language = 1;
                }
                if (languageCode.compareTo("de") == 0) {
                    Settings.language = 2;
                }
                if (languageCode.compareTo("it") == 0) {
                    Settings.language = 3;
                }
                if (languageCode.compareTo("es") == 0) {
                    Settings.language = 4;
                }
                if (languageCode.compareTo("pt") == 0) {
                    Settings.language = 5;
                }
            }

            // Loaded after the language is settled, so text lookups use the chosen language. When
            // the locale is unset, the language is whatever Settings.load restored.
            gameTexts = TextBundle.load("/gameTexts.EEE", Settings.language);
            
            upsellEnabled = Application.getInstance().getBooleanProperty("Glu-Upsell-Enabled", false);
            
            // Upsell, and likewise demo below, is switched back off when its URL property is
            // absent, so an enabled flag always comes with a non-null URL.
            if(GameState.upsellEnabled == true){ 
            	GameState.upsellUrl = Application.getInstance().getProperty("Glu-Upsell-URL", null);
            
            if (GameState.upsellUrl == null) {
                GameState.upsellEnabled = false;
            	}
            }
            
            demoEnabled = Application.getInstance().getBooleanProperty("Glu-Demo-Enabled", false);
            
            if(GameState.demoEnabled == true){
            GameState.demoUrl = Application.getInstance().getProperty("Glu-Demo-URL", null);
                
            if(GameState.demoUrl == null) {
                GameState.demoEnabled = false;
            	}
            }
           	
            Platform.init();
            lastFrameTime = System.currentTimeMillis();
            elapsedTime = 0L;
                               		
            running = true;
            // Clearing this sends every later initGame call to the resume branch.
            initPending = false;
            
            if (localeUnset == true) {
            	Screen.show(new LanguageScreen());
            }
            else {
            	showSoundScreen();                   
            }

        } else {
            // On resume, sound restarts only if the canvas was not flagged as interrupted. The
            // flag is cleared afterwards either way.
            Application.canvas.visible = true;
            if(soundPlayer != null) {
            	if(Application.canvas.interrupted != true) {
            		soundPlayer.resume();
            	}
            }
            Application.canvas.interrupted = false;
        }

        pauseRequested = false;
    }

	private static long elapsedTime;

	public static int loadAppData() {
        // A fresh MainGame is created on each call. A load result of 0 returns 0 and leaves
        // gameState unchanged. Any other result moves to the menu state and returns 1.
        gameModule = new MainGame();
        if (gameModule.load() == 0) {
        	return 0;
        }
        System.out.println("ApplicationData.loadApp()... OK");
        gameState = 3;
        return 1;
    }

    private static long fpsWindowStart = 0L;
    private static int frameCount = 0;
    
    public static int fps = 0;
    public static Random random = new Random();
	
    public static boolean isUpHeld() {
		// The held-direction queries delegate to the application canvas on every call.
		if(Application.canvas.isUpHeld()) {
			return true;
		} else {
			return false;
		}
	}

    public static boolean isDownHeld() {
		if(Application.canvas.isDownHeld()) { 
			return true;
		} else { 
			return false;
		}
	}

    public static boolean isLeftHeld() {
		if(Application.canvas.isLeftHeld()) {
			return true;
		} else {
			return false;
		}
	}
    
    public static boolean isRightHeld() {
		if(Application.canvas.isRightHeld()) {
			return true;
		} else {
			return false;
		}
	}

    public static void requestPause() {
    	pauseRequested = true;
    }
    
    public static void playMusic() { 
    	// Nothing plays when sound is off. Outside the menu, the track is chosen by Level.galaxy,
    	// and values other than 1 to 3 play nothing.
    	if(Settings.soundEnabled) {			//if sound in Game Settings is ON
    		if (GameState.isMenuState()) {    
    			GameState.soundPlayer.playMusic("/mainmenu.mid");
    		}
    		else {
    			switch (Level.galaxy) {
				case 1:
					GameState.soundPlayer.playMusic("/galaxy_1.mid");
					break;

				case 2:
					GameState.soundPlayer.playMusic("/galaxy_2.mid");
					break;

				case 3:
					GameState.soundPlayer.playMusic("/galaxy_3.mid");
					break;
				}
    		}
		}    	  		
	}
    
    public static void resumeGame() {
    	pauseRequested = false;
    	
    	// Music restarts only after startup has completed.
    	if(initPending == false ) { 	  
    		playMusic();
    	}
    }
    
    public static void suspendGame() {
        // Persists settings and progress, releases cached assets, then stops sound.
        Settings.save();
        
        AssetCache.release();
        
        Progress.save();
        
        if(soundPlayer != null) {
      	soundPlayer.stop();
	    }

    }

    public static void clearRunning() {
        running = false;
    }
    
public static void runFrame() {
	screenWidth = Application.canvas.getWidth();
	screenHeight = Application.canvas.getHeight();
        // Landscape orientation: only the rotate message is drawn
        if(isLandscape()) {
            // Input arriving in landscape is discarded. Width and height are then stored swapped,
            // so below screenHeight holds the real canvas width used for the fill, wrapping and
            // centring.
            InputQueue.clearKeys();
            InputQueue.clearPointers();
            screenHeight = Application.canvas.getWidth();
            screenWidth = Application.canvas.getHeight();
            
            // Play or any other non-menu state with no screen open is sent back to the main menu
            // while the device is rotated.
            if (gameState != 3 && Screen.current() == null) {
            	showMainMenu();    
            }

            Renderer.setColor(0);
            Renderer.setClip(0, 0, screenHeight, screenWidth);
            Renderer.fillRect(0, 0, screenHeight, screenWidth);

            pendingMessages = TextRenderer.wrapText(gameTexts.getText(Settings.language, "ID_NO_LANDSCAPE"), defaultFont.stringWidth("+"), screenHeight, 0);
            int anchor = 17;
            int font = 0;
            int posX = screenHeight / 2;
            int posY = 0;
            Vector<String> messages = pendingMessages; //vector with text lines to draw
            
            int index = 0;
            int lineHeight = defaultFont.getLineHeight();
            
            // Lines are stacked from the top, each one line height below the previous.
            for ( ; index < messages.size(); index++) {
            	String message = messages.elementAt(index);       
                TextRenderer.drawString(message, posX, posY + (lineHeight * index), anchor, font);
            }
            
            Renderer.flush();

            return;
        }
        
        frameCount++;
        // fps is the number of frames counted in the last window of at least 1000 ms.
        if (System.currentTimeMillis() - fpsWindowStart >= 1000L) {
        	fps = frameCount; 
            fpsWindowStart = System.currentTimeMillis();
            frameCount = 0;
        }
        long now;
        long delta;
        if (firstFrame) {
            firstFrame = false;
            elapsedTime = 0L;
            now = System.currentTimeMillis();
            lastFrameTime = now;
            delta = now - lastFrameTime;
        } else {
            now = System.currentTimeMillis();
            delta = now - lastFrameTime;
            // Cap the step at 100 ms
            if (delta > 100L) {
                // A gap of 250 ms, for example after a stall, is stepped as only 100 ms, which
                // keeps movement from jumping.
                delta = 100L;
            }
        }
        
        frameDelta = (int) delta;
        elapsedTime += delta;
        lastFrameTime = now;
        if (!pauseRequested) {
            if(!pauseRequested) {
	            // Order matters: the game updates, then the screen, then the game renders. The
	            // screen, HUD and effects paint on top of it, and a single flush ends the frame.
	            if (gameState == 4) {
	            	gameModule.update((int) delta);
	            }
	            
	            if(Screen.current() != null) { 
	            	Screen.current().beforeUpdate();
	            	Screen.current().tick(); 
	            	// Screens get the delta in seconds; for example, 40 ms becomes 0.04.
	            	Screen.current().update(delta / 1000.0f);
	            }
	            
	            if (gameState == 4) {
	            	gameModule.render();
	            }
	            
	            if(Screen.current() != null) {
	            	Screen.current().paint(); 
	            }  
	            
	            Hud.paint();	
	            ScreenEffects.paint(); 
	            
	            Renderer.flush(); 
	        } else {
                lastFrameTime = System.currentTimeMillis();
                elapsedTime = 0L;
                if (Screen.current() != null) {
                	Screen.current().beforeUpdate();
                    Screen.current().tick();
                    Screen.current().update(delta / 1000.0f);
                }
                if (Screen.current() != null) {
                    Screen.current().paint();
                }
                if (message != null && message.length() > 0) {
                	TextRenderer.drawString(message, screenWidth >> 1, screenHeight >> 1, 3, 0);
                }
                Renderer.flush();
            }
		} else {
            lastFrameTime = System.currentTimeMillis();
            elapsedTime = 0L;
        }
        // Key events go to the current screen, otherwise to the game
        KeyEvent keyEvent;
        // The game module sees a key only when no screen is showing after the screen had its
        // chance. Each event is popped after dispatch, and anything left is then cleared.
        while ((keyEvent = InputQueue.nextKey(false)) != null) {
        	boolean handled = false;
        	if (Screen.current() != null) {
        		handled = Screen.current().handleKey(keyEvent);
			}
        	if(!handled && gameModule != null) {
        		if(Screen.current() == null) {
        			gameModule.onKey(keyEvent);
        		}
        	}
        	InputQueue.popKey();
        }
        InputQueue.clearKeys();
        PointerEvent pointerEvent;
        // Pointer events follow the same rule as keys: the current screen first, the game module
        // only when no screen is showing.
        while ((pointerEvent = InputQueue.nextPointer(false)) != null) {
        	boolean handled = false;
        	if (Screen.current() != null) {
				handled = Screen.current().handlePointer(pointerEvent);
            }
        	if(!handled && gameModule != null) {
        		if(Screen.current() == null) {
        			gameModule.onPointer(pointerEvent);
        		}
        	}
			InputQueue.popPointer();
	    }
        InputQueue.clearPointers();
        if(Screen.current() != null) {
        	// A finished screen is replaced by its successor. A null successor leaves no screen,
        	// so input then goes to the game module. onShow runs only on a non-null successor.
        	if(Screen.current().isFinished()) {
        		Screen next = Screen.current().getNext();
        		Screen.show(next);
        		if(next != null) {
        			next.onShow();
        		}
        	}
        }
    }
}
