/*
 * Runs the world-map screen. map_loadMap and map_initMapStep parse a binary .xym file into the
 * shared MAP, spreading the work over frames. Coordinates are converted between map pixels and
 * screen pixels through the mapWin viewport and the mapPaintWin screen rectangle. Each frame,
 * map_paint moves the player by key or by auto-path and re-centres the viewport. It then draws
 * tiles, animations, doors and the roles sorted by depth, and checks for door, enemy and NPC
 * contact in doTileEvent. All state is static and shared with the inherited SuperMethod helpers
 * (PC, mapInfo, the NPC and player lists, the GIF array). map_paint swaps the windows for their
 * scaled copies while drawing and restores them before it paints the UI.
 */
package com.dranoto.yxol.core.cGame;

import com.dranoto.yxol.core.beans.Clouds;
import com.dranoto.yxol.core.beans.GIF;
import com.dranoto.yxol.core.beans.MAP;
import com.dranoto.yxol.core.beans.Map_User_Info;
import com.dranoto.yxol.core.beans.StackRole;
import com.dranoto.yxol.core.beans.User_Info;
import com.dranoto.yxol.core.model.ACT;
import com.dranoto.yxol.core.model.ACTSprite;
import com.dranoto.yxol.core.model.Animation;
import com.dranoto.yxol.core.model.AnimationApp;
import com.dranoto.yxol.core.model.BmpInfo;
import com.dranoto.yxol.core.model.FlyingRole;
import com.dranoto.yxol.core.model.Frame;
import com.dranoto.yxol.core.model.Module;
import com.dranoto.yxol.core.model.ModuleApp;
import com.dranoto.yxol.core.model.Rect;

public class xiyou_map extends SuperMethod
{

    /**
     * hauntType codes used below: 0 visible and idle, 255 hidden (painting skips it), 1-4 fly in
     * from above/below/left/right, 5 appear in place, 21-24 fly out toward the
     * top/bottom/left/right edge, 25 vanish in place.
     */
    static final int HAUNT_TYPE_DEF = 0;
    static final int HAUNT_TYPE_HIDE = 255;
    static final int HAUNT_TYPE_ENTER_UP = 1;
    static final int HAUNT_TYPE_ENTER_DOWN = 2;
    static final int HAUNT_TYPE_ENTER_LEFT = 3;
    static final int HAUNT_TYPE_ENTER_RIGHT = 4;
    static final int HAUNT_TYPE_ENTER_DEF = 5;
    static final int HAUNT_TYPE_REMOVE_UP = 21;
    static final int HAUNT_TYPE_REMOVE_DOWN = 22;
    static final int HAUNT_TYPE_REMOVE_LEFT = 23;
    static final int HAUNT_TYPE_REMOVE_RIGHT = 24;
    static final int HAUNT_TYPE_REMOVE_DEF = 25;
    /**
     * Pixels moved per frame while a direction key is held; keypressMove adds it once per frame
     * along move_to.
     */
    private static final int SPEED = 6;
    private static final int SHOW_NAME_DELAY = 0;
    private static final int SHOW_NAME_COUNT = 5;
    /**
     * Centre of the growing rectangle drawn by map_to_map_paint; goToMap and goToChangAnMap set it
     * to the screen centre.
     */
    private static int mapToMapPosX;
    private static int mapToMapPosY;
    /**
     * Set once request 207 has been sent, two seconds after the map was entered. Map init step 3
     * clears it, and map_init checks it before showing the map-name animation.
     */
    private static boolean isReqMapInfo;
    /**
     * Viewport in map pixels: x,y is the top-left map point shown at mapPaintWin.x,y, and w,h is
     * its size, kept inside the map by the focus methods.
     */
    private static Rect mapWin = new Rect();
    /**
     * Tiles that fit in the viewport plus 2 spare, so partly visible edge tiles are drawn;
     * map_setMapWinRect and setMapScale recompute them, e.g. a 240-pixel-wide window gives
     * 240/24+2 = 12.
     */
    private static int MAP_TILE_SCREEN_X_SUM = 12;
    private static int MAP_TILE_SCREEN_Y_SUM = 10;
    /**
     * -1 means idle, 0 means the player is following an auto path, and 12-15 means that direction
     * key is held; map_paint branches on it to pick keypressMove or npcAutoMove.
     */
    private static int onKeyPress = -1;
    /**
     * Current walking direction (12 up, 13 down, 14 left, 15 right, per keypressMove); setRolePos
     * rotates it when blocked so a held key slides along walls.
     */
    private static int move_to;
    /**
     * Counter advanced every map_paint and capped at 255; setRolePos resets it to 0 whenever the
     * local player moves.
     */
    private static int isNeedShowName = 0;
    /**
     * True while map_paint is stepping the local player along its path; cleared when the path ends
     * or closeAutoRouting runs.
     */
    private static boolean isAutoRouting;
    /**
     * Frames left before doors are checked again; set to 36 after a too-low-level door so its
     * prompt is not shown every frame.
     */
    private static int wait4Door = 0;
    private static MAP map = new MAP();
    /**
     * Roles to draw this frame, kept sorted by ascending map_y so roles lower on screen are
     * painted later and overlap those behind; rebuilt every frame by paintSort. The last two of
     * the 24 slots give mrc_memmove room to shift.
     */
    private static StackRole stackRoleList[] = StackRole.createBeanArray(24);
    private static final int stackRoleListSize = 24;
    /**
     * Roles on an aircraft, painted separately above the ground roles in insertion order, without
     * sorting.
     */
    private static StackRole flyRoleList[] = StackRole.createBeanArray(24);
    private static Clouds cloudsArray[] = Clouds.createBeanArray(8);
    /**
     * Frame counter for transitions: map_to_map_paint grows it to 18, and map_to_map_fly_paint
     * counts up to 100 before loading may start.
     */
    private static int interludeStep = 0;
    /**
     * Index of the next staged loading step in map_initMapStep, from 0 up to 35; map_init resets
     * it.
     */
    private static int mapInitStep = 0;
    /**
     * Unit steps indexed by direction code: 1 up, 2 down, 3 left, 4 right, 0 no movement.
     * npcAutoMove and doRoleAI multiply them by a speed.
     */
    private static final int dx[] = {
        0, 0, 0, -1, 1
    };
    private static final int dy[] = {
        0, -1, 1, 0, 0
    };
    /**
     * Sixteen offsets on the square ring of radius 2, clockwise from straight up.
     * paintHelpArrowsGif matches a 2-pixel probe step against them to pick one of 16 arrow
     * directions.
     */
    private static final int directionPoint_x[] = {
        0, 1, 2, 2, 2, 2, 2, 1, 0, -1, 
        -2, -2, -2, -2, -2, -1
    };
    private static final int directionPoint_y[] = {
        -2, -2, -2, -1, 0, 1, 2, 2, 2, 2, 
        2, 1, 0, -1, -2, -2
    };
    /**
     * Pixel offset from the player to where the help arrow is drawn for each of the 16 directions,
     * tracing an oval from 72 above to 23 below and 36 to either side.
     */
    private static final int off_x[] = {
        0, 15, 26, 33, 36, 33, 26, 15, 0, -15, 
        -26, -33, -36, -33, -26, -15
    };
    private static final int off_y[] = {
        -72, -67, -58, -43, -24, -5, 9, 18, 23, 18, 
        9, -5, -24, -43, -58, -67
    };
    private static boolean isMapWinMoveX = true;
    private static boolean isMapWinMoveY = true;
    private static int onMouseUp_x = -1;
    private static int onMouseUp_y = -1;
    private static Rect rectNpcFocus = new Rect();
    private static Map_User_Info nearestNPC = null;
    /**
     * Four wandering patterns of 20 direction codes each; doRoleAI picks row AI % 4 and advances
     * one column every 8 frames, so a full pattern lasts 160 frames.
     */
    private static final int aiArray[][] = {
        {
            0, 0, 0, 1, 1, 1, 0, 0, 0, 2, 
            2, 2, 0, 0, 0, 3, 3, 4, 0, 4
        }, {
            0, 0, 0, 3, 3, 0, 0, 0, 4, 4, 
            0, 3, 4, 0, 0, 2, 1, 1, 2, 0
        }, {
            0, 2, 2, 3, 3, 1, 1, 0, 4, 4, 
            0, 1, 2, 1, 2, 0, 0, 1, 2, 0
        }, {
            0, 0, 4, 4, 0, 0, 0, 2, 2, 1, 
            0, 3, 4, 3, 0, 2, 1, 1, 3, 0
        }
    };
    /**
     * Aircraft used for a map change, indexed by mapChange_type (0-12); map_change reads it for
     * types 2 and 5-11, and zero entries mean no aircraft.
     */
    private static final int aircraftId[] = {
        0, 0, 1500002, 0, 0, 1500006, 1500005, 1500001, 1500003, 1500004, 
        2200191, 2200204, 0
    };
    /**
     * Start points, end points and speeds of the four clouds in the flying interlude; each cloud
     * drifts left and is put back at its start when it arrives.
     */
    private static final int pos_x[] = {
        380, 260, 380, 400
    };
    private static final int pos_y[] = {
        100, 120, 160, 200
    };
    private static final int destination_x[] = {
        -100, -180, -160, -200
    };
    private static final int destination_y[] = {
        100, 120, 160, 200
    };
    private static final int speed[] = {
        8, 16, 24, 32
    };
    /**
     * Mini-map area on screen, 40x40; map_paintMiniMap overwrites x each frame to follow the
     * screen width.
     */
    private static Rect miniMap = new Rect(175, 2, 40, 40);
    /**
     * Tile offsets around a destination tile: entries 0-7 are the eight neighbours and 8-23 the
     * ring two tiles away. searchPoint uses row as the x offset and col as the y offset.
     */
    private static final int row[] = {
        -1, 0, 1, 1, 1, 0, -1, -1, -2, -1, 
        0, 1, 2, 2, 2, 2, 2, 1, 0, -1, 
        -2, -2, -2, -2
    };
    private static final int col[] = {
        -1, -1, -1, 0, 1, 1, 1, 0, -2, -2, 
        -2, -2, -2, -1, 0, 1, 2, 2, 2, 2, 
        2, 1, 0, -1
    };
    /**
     * Indexes into row/col for each side of a tile: the first three are the adjacent tiles on that
     * side and the next five lie on the outer ring on that side. For example, top starts with
     * (0,-1), (-1,-1), (1,-1) and then (0,-2).
     */
    private static final int top[] = {
        1, 0, 2, 10, 9, 11, 12, 8
    };
    private static final int down[] = {
        5, 6, 4, 18, 19, 17, 16, 20
    };
    private static final int left[] = {
        7, 6, 0, 22, 23, 21, 20, 8
    };
    private static final int right[] = {
        3, 4, 2, 14, 13, 15, 16, 12
    };
    /**
     * Requested zoom, clamped by setMapScale to the range MAP_SCALE_MIN to MAP_SCALE_MAX;
     * map_paint uses it as MAP_SCALE only while drawing the map.
     */
    static protected float MAP_SCALE_TMP = 1.0F;
    static protected final float MAP_SCALE_MIN = 1.0F;
    /**
     * _temp hold the scaled paint and view windows computed by setMapScale; _bak save the real
     * ones while map_paint draws with the scaled pair.
     */
    static protected Rect mapPaintWin_temp = new Rect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
    static protected Rect mapPaintWin_bak = new Rect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
    static protected Rect mapWin_temp = new Rect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
    static protected Rect mapWin_bak = new Rect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);

    /**
     * Squared Euclidean distance, with no root, so callers compare it against squared limits; e.g.
     * 5200 in paintMapDoorMiniPic is about 72 pixels.
     */
    private static int getDistance(int x1, int y1, int x2, int y2)
    {
        return (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
    }

    /**
     * Starts the map-name animation centred near the bottom of the paint window on GIF layer 2,
     * which map_paint draws after the map. paintMapName adds the text over it.
     */
    private static void setShowMapName()
    {
        GIF iGIF = gif_creat(9900003, 9900003, 0, 0, SCREEN_CENTRE_X, mapPaintWin.y + mapPaintWin.h - 30);
        iGIF.layer = 2;
        gif_addInArray(iGIF, 1, true);
    }

    /**
     * The name text is drawn only while the animation's frame index is above 4 and at least two
     * frames before its last frame, so it shows only during the middle part of the animation.
     */
    private static void paintMapName()
    {
        GIF iGIF = gif_getInArray(9900003);
        if(iGIF != null && iGIF.frameIndex > 4 && iGIF.frameIndex < iGIF.max_frmae - 2)
            drawTextCenterB(mapInfo.name, SCREEN_CENTRE_X, mapPaintWin.y + mapPaintWin.h - 30 - 6, 0);
    }

    /**
     * Draws the nearest NPC's portrait with a button image beside the rectangle doTileEvent left
     * in rectNpcFocus. It moves that rectangle in place, and the moved rectangle is the tap area
     * map_paint tests on the next frame.
     */
    private static void paintMapFocusBT()
    {
        if(nearestNPC != null)
        {
            int iface = 0;
            int iyOff[] = {
                0, -1, -2, -1
            };
            // The shift values below are in scaled-window units (multiplied by MAP_SCALE_MAX /
            // MAP_SCALE) and turned back into screen pixels by the inverse factor when drawing.
            Object iData = getDataFormGifDB(nearestNPC.portraitID, 50, 50);
            // An NPC facing 0 gets the button 32 units to the left with transform 0; otherwise it
            // goes to the right edge less 14 with transform 256.
            if(nearestNPC.face_to == 0)
            {
                iface = 0;
                rectNpcFocus.x = (int)(rectNpcFocus.x + (float)-32 * MAP_SCALE_MAX / MAP_SCALE);
            } else
            {
                iface = 256;
                rectNpcFocus.x = (int)(rectNpcFocus.x + (rectNpcFocus.w + (float)-14 * MAP_SCALE_MAX / MAP_SCALE));
            }
            // iyOff cycles 0, -1, -2, -1 with the frame counter, bobbing the button up and down by
            // up to two units on top of a 32-unit lift.
            rectNpcFocus.y += (iyOff[xiyou_update % iyOff.length] - 32) * MAP_SCALE_MAX / MAP_SCALE;
            float ix = ((float)rectNpcFocus.x + (float)11 * MAP_SCALE_MAX / MAP_SCALE) * MAP_SCALE / MAP_SCALE_MAX;
            float iy = ((float)rectNpcFocus.y + (float)4 * MAP_SCALE_MAX / MAP_SCALE) * MAP_SCALE / MAP_SCALE_MAX;
            bitmapShowDAC_Scale(iData, ix, iy, 50F, 50F, MAP_SCALE_MAX / 2.0F, iface);
            img_Draw(86, (int)((float)rectNpcFocus.x * MAP_SCALE / MAP_SCALE_MAX), (int)((float)rectNpcFocus.y * MAP_SCALE / MAP_SCALE_MAX), iface, 0, 0);
        }
    }

    /**
     * Plays the appear/vanish effect at a role's position. Its GIF id is offset by the role ID so
     * each role has its own effect, and paintMapChange can find the player's effect by that id.
     * posType 1 stores map coordinates, which isKeyPressNpc treats the same way.
     */
    static final protected void setAlterSelfGif(int alterSelfID, int map_x, int map_y)
    {
        GIF iGIF = gif_creat(9900005 + alterSelfID, 9900005, 0, 0, map_x, map_y);
        iGIF.posType = 1;
        gif_addInArray(iGIF, 1, true);
    }

    /**
     * Places the help arrow next to the player so it points toward helpArrows_x/y. The arrow is
     * only repositioned while the target is more than 48 pixels away (48² = 2304); closer, the
     * existing arrow is left as it is.
     */
    private static void paintHelpArrowsGif()
    {
        if(helpArrows_state)
        {
            GIF iGIF = gif_getInArray(9900006);
            int iactId = 0;
            int map_src_x = PC.mapUserInfo.map_x;
            int map_src_y = PC.mapUserInfo.map_y;
            // A throwaway Clouds object acts as a probe: autoMove steps it 2 pixels from the
            // player toward the target, and the resulting offset is looked up in directionPoint.
            // If none matches, direction 0 (straight up) is used.
            Clouds role = new Clouds();
            if((map_src_x - helpArrows_x) * (map_src_x - helpArrows_x) + (map_src_y - helpArrows_y) * (map_src_y - helpArrows_y) > 2304)
            {
                role.setPosx(map_src_x);
                role.setPosy(map_src_y);
                autoMove(role, helpArrows_x, helpArrows_y, 2);
                for(int i = 0; i < 16; i++)
                    if(role.getPosx() == map_src_x + directionPoint_x[i] && role.getPosy() == map_src_y + directionPoint_y[i])
                    {
                        iactId = i;
                        break;
                    }

                if(iGIF == null)
                {
                    GIF iGIFTmp = gif_creat(9900006, 9900006, iactId, 0, getScreenXByMapPosX(map_src_x + off_x[iactId]), getScreenYByMapPosY(map_src_y + off_y[iactId]));
                    gif_addInArray(iGIFTmp, 1, true);
                } else
                {
                    iGIF.actionID = iactId;
                    iGIF.screen_x = getScreenXByMapPosX(map_src_x + off_x[iactId]);
                    iGIF.screen_y = getScreenYByMapPosY(map_src_y + off_y[iactId]);
                }
            }
        }
    }

    /**
     * Sets or clears a role's aircraft and restarts its fly frame; a nonzero aircraft also plays
     * the appear effect at the role. A null role is ignored.
     */
    static final protected void map_setAircraft(Map_User_Info role, int aircraftId)
    {
        if(role == null)
            return;
        role.flyFrame = 0;
        role.aircraftID = aircraftId;
        if(role.aircraftID != 0)
            setAlterSelfGif(role.ID, role.map_x, role.map_y);
    }

    /**
     * Map-to-screen conversion: screen = map − viewport origin + paint-window origin; e.g.
     * mapWin.x 100 and mapPaintWin.x 0 put map x 150 at screen x 50.
     */
    static final protected int getScreenXByMapPosX(int map_x)
    {
        return map_x - mapWin.x + mapPaintWin.x;
    }

    static final protected int getScreenYByMapPosY(int map_y)
    {
        return map_y - mapWin.y + mapPaintWin.y;
    }

    /**
     * Inverse of getScreenXByMapPosX, used to turn a tap into a map destination.
     */
    private static int getMapXByScreenPosX(int screen_x)
    {
        return (mapWin.x + screen_x) - mapPaintWin.x;
    }

    private static int getMapYByScreenPosY(int screen_y)
    {
        return (mapWin.y + screen_y) - mapPaintWin.y;
    }

    /**
     * Tile index along x for a map pixel (24-pixel tiles); integer division truncates toward zero,
     * so small negative pixels also map to tile 0.
     */
    private static int getPositionRow(int map_x)
    {
        return map_x / 24;
    }

    private static int getPositionCol(int map_y)
    {
        return map_y / 24;
    }

    /**
     * Reads a tile byte. row/col are relative to the visible sub-map, so startTileX/Y are added
     * before indexing the full map. E.g. tile_x_count 50, start (10,5), row 2, col 3 → (2+5)*50 +
     * 3 + 10 = 363. Returns 0 when no map is loaded or the index falls outside the data.
     */
    private static int getMapData(int row, int col)
    {
        if(map.mapData == null)
            return 0;
        int iIndex = (row + map.startTileY) * map.tile_x_count + col + map.startTileX;
        if(iIndex < 0 || iIndex >= map.mapData.length)
            return 0;
        else
            return map.mapData[iIndex];
    }

    /**
     * True when the player stands on the given tile or the one to its right in the same row, so
     * doors and the destination marker react over a two-tile width.
     */
    private static boolean isIn2TILE(int pc_x, int pc_y, int nextMove_x, int nextMove_y)
    {
        return pc_x >= nextMove_x && pc_x <= nextMove_x + 1 && pc_y == nextMove_y;
    }

    /**
     * True when the player is within two tiles of the given tile on both axes, a 5x5 block.
     */
    private static boolean isIn9TILE(int pc_x, int pc_y, int tile_x, int tile_y)
    {
        return pc_x >= tile_x - 2 && pc_x <= tile_x + 2 && pc_y >= tile_y - 2 && pc_y <= tile_y + 2;
    }

    /**
     * A tile is walkable when it lies inside the full map and bit 0x80 of its byte is clear; the
     * low seven bits hold the module index drawn by paintTile. With no map loaded, nothing is
     * walkable.
     */
    static final protected boolean isCanMove(int row, int col)
    {
        if(map.mapData == null)
            return false;
        if(col < 0 || col >= map.tile_x_count || row < 0 || row >= map.tile_y_count)
            return false;
        return (getMapData(row, col) & 0x80) == 0;
    }

    /**
     * Draws a role's name label and hint icon above its sprite. paintLStackRole calls it in a
     * second pass so labels sit over every body.
     */
    private static void paintRoleHint(Map_User_Info role, int screen_x, int screen_y)
    {
        int iy_off = 0;
        int ihint = 0;
        int iaction = 0;
        int iactiveFrame = xiyou_update;
        if(role == null || role.hauntType == 255)
            return;
        // iy_off is the top edge of the role's art, so the label goes 12 pixels above the head;
        // each drawn label lifts screen_y by 13 so the hint icon stacks above it.
        iy_off = getActBackGauge(role.clothesID, 0);
        if(isNeedShowName >= 0)
        {
            // Other players (type 2) and the local player get their name in their own style
            // colour. NPCs need roleType 1 or 2 and isShowName, which setRoleShowName limits to
            // the nearest few.
            if(role.type == 2 || role.ID == PC.mapUserInfo.ID)
            {
                paintColorText1Line(role.name, role.style, screen_x - getTextWidth(role.name) / 2, screen_y + iy_off - 12, mapPaintWin);
                screen_y -= 13;
            } else
            if(role.type == 1 && role.roleType <= 2 && role.isShowName)
            {
                int ibgColor = 0;
                int itxtColor = 0xffffff;
                switch(role.roleType)
                {
                case 1: // '\001'
                    itxtColor = 0xffffff;
                    ibgColor = 0xff0000;
                    break;

                case 2: // '\002'
                    itxtColor = 0xffffff;
                    ibgColor = 240;
                    break;

                case 4: // '\004'
                    itxtColor = 0xffffff;
                    ibgColor = 65280;
                    break;

                case 5: // '\005'
                    itxtColor = 0xffff00;
                    ibgColor = 0;
                    break;

                case 6: // '\006'
                    itxtColor = 160;
                    ibgColor = 0xffffff;
                    break;

                case 3: // '\003'
                default:
                    itxtColor = 0xffffff;
                    ibgColor = 0;
                    break;
                }
                drawTextCenter5Rect(role.name, screen_x, screen_y + iy_off - 12, mapPaintWin, itxtColor, ibgColor);
                screen_y -= 13;
            }
        }
        iactiveFrame += role.actOffFrame;
        // Player hints 1-4 are actions of the shared hint animation 5100001. Hint 5 is turned into
        // a one-shot GIF that follows the role and is then cleared, so it plays once. For NPCs, a
        // hint above 5000000 is itself an animation id.
        if(role.type == 2)
        {
            if(role.hint > 0)
            {
                ihint = 5100001;
                iaction = role.hint;
                if(role.hint == 5)
                {
                    GIF iGIF = gif_creat(5100001 + role.ID, 5100001, 5, 0, role.map_x, role.map_y);
                    iGIF.layer = 0;
                    gif_setVariablePos(iGIF, role, null, 2);
                    gif_addInArray(iGIF, 1, true);
                    role.hint = 0;
                    ihint = 0;
                }
            }
        } else
        if(role.hint > 5000000)
            ihint = role.hint;
        paintAction(ihint, iaction, iactiveFrame, 0, screen_x, screen_y + iy_off, false);
    }

    /**
     * Empties both draw lists; paintSort calls it at the start of every frame before refilling
     * them.
     */
    private static void initStackRole()
    {
        memset(stackRoleList);
        memset(flyRoleList);
    }

    /**
     * True when the role's art box, built from its ACT margins around map_x/map_y, overlaps the
     * viewport. A role whose art is not loaded counts as outside and is not drawn.
     */
    private static boolean isInMapWin(Map_User_Info role)
    {
        boolean bIsIn = false;
        Rect pic = rectTemp;
        ACT pAct = getACTFormLStackSrc(role.clothesID);
        if(pAct != null)
        {
            int if_x = role.map_x + pAct.backGaugeLeft;
            int if_y = role.map_y + pAct.backGaugeTop;
            pic.setRect(if_x, if_y, pAct.backGaugeRight - pAct.backGaugeLeft, pAct.backGaugeBottom - pAct.backGaugeTop);
            if(isRectangleOverlap(mapWin, pic) != 0)
                bIsIn = true;
        }
        return bIsIn;
    }

    /**
     * Sort key for the draw list; an empty slot returns 65535 so it sorts after every real role,
     * which lets putIntoStackRole insert before the first empty slot.
     */
    private static int getStackRolePosY(Map_User_Info role)
    {
        int ipos = 65535;
        if(role != null)
            ipos = role.map_y;
        return ipos;
    }

    /**
     * Puts a flying role into the first free slot among the first 22; if all are taken, the role
     * is not drawn this frame.
     */
    private static void putIntFlyRoleArray(Map_User_Info role)
    {
        int iPosIndex = 0;
        for(iPosIndex = 0; iPosIndex < 22; iPosIndex++)
        {
            Map_User_Info pRole = flyRoleList[iPosIndex].pRole;
            if(pRole == null)
            {
                flyRoleList[iPosIndex].pRole = role;
                break;
            }
        }

    }

    /**
     * Shifts entries src..len up one slot. It copies from the top down so no entry is overwritten
     * before it is copied; with len = 22, index 23 receives index 22 and the old slot 23 is
     * dropped.
     */
    private static void mrc_memmove(int src, int len)
    {
        for(int i = len; i >= src; i--)
            stackRoleList[i + 1].pRole = stackRoleList[i].pRole;

    }

    /**
     * Insertion sort by map_y. Flying roles go to flyRoleList and off-screen roles are skipped.
     * With slots [y100, y200, empty]: y150 lands between them at index 1, y50 lands at index 0,
     * and y300 sees 200 ≤ 300 ≤ 65535 and takes index 2.
     */
    private static void putIntoStackRole(Map_User_Info role)
    {
        if(role.aircraftID != 0)
        {
            putIntFlyRoleArray(role);
            return;
        }
        if(!isInMapWin(role))
            return;
        int iNewNodePosy = getStackRolePosY(role);
        for(int i = 0; i < stackRoleList.length - 2; i++)
        {
            Map_User_Info pRole = stackRoleList[i].pRole;
            if(pRole == null)
            {
                stackRoleList[i].pRole = role;
                return;
            }
            int iCurNodePosy = getStackRolePosY(stackRoleList[i].pRole);
            int iNextNodePosy = getStackRolePosY(stackRoleList[i + 1].pRole);
            if(iCurNodePosy <= iNewNodePosy && iNewNodePosy <= iNextNodePosy)
            {
                mrc_memmove(i + 1, stackRoleList.length - 2);
                stackRoleList[i + 1].pRole = role;
                return;
            }
            if(iNewNodePosy <= iCurNodePosy)
            {
                mrc_memmove(i, stackRoleList.length - 2);
                stackRoleList[i].pRole = role;
                return;
            }
        }

    }

    /**
     * Pass 0 draws bodies, with a shadow for players and NPCs of roleType 2 or lower; pass 1 draws
     * only labels and hints. Slots with ID 0 are skipped.
     */
    private static void paintLStackRole(int i_isHint)
    {
        for(int i = 0; i < stackRoleList.length; i++)
        {
            Map_User_Info role = stackRoleList[i].pRole;
            if(role == null || role.ID == 0)
                continue;
            int screen_x = getScreenXByMapPosX(role.map_x);
            int screen_y = getScreenYByMapPosY(role.map_y);
            if(i_isHint == 1)
            {
                paintRoleHint(role, screen_x, screen_y);
                continue;
            }
            if(role.type != 1 || role.roleType <= 2)
                paintShadow(screen_x, screen_y);
            paintGamePlayer(role, screen_x, screen_y);
        }

    }

    /**
     * Draws a mount or aircraft and returns how far the rider must be shifted: a bob of 0 or 1
     * that alternates every two frames (xiyou_update % 4 / 2) plus the mount art's top margin.
     * Weapon id 2200191 always uses action 1. With id 0 nothing is drawn and only the bob is
     * returned.
     */
    private static int paintAircraft(int weaponID, int actionId, int face_to, int screen_x, int screen_y)
    {
        int i_offy = 0;
        int iactionId = actionId;
        if(weaponID == 2200191)
            iactionId = 1;
        if(weaponID != 0)
        {
            paintAction(weaponID, iactionId, xiyou_update, face_to, screen_x, screen_y, false);
            i_offy = getActBackGauge(weaponID, 0);
        }
        return xiyou_update % 4 / 2 + i_offy;
    }

    /**
     * A mounted role is drawn standing (action 0) on top of its mount, shifted by the offset
     * paintAircraft returns; hidden roles are not drawn.
     */
    private static void paintGamePlayer(Map_User_Info actGamePlayer, int screen_x, int screen_y)
    {
        int iActOffY = 0;
        int actionID = actGamePlayer.actionID;
        if(actGamePlayer == null || actGamePlayer.hauntType == 255)
            return;
        if(actGamePlayer.mountID > 0)
        {
            iActOffY = paintAircraft(actGamePlayer.mountID, actGamePlayer.actionID, actGamePlayer.face_to, screen_x, screen_y);
            actionID = 0;
        }
        paintWeaponAndPC(actGamePlayer.clothesID, actGamePlayer.weaponID, actionID, xiyou_update + actGamePlayer.actOffFrame, actGamePlayer.face_to, screen_x, screen_y + iActOffY);
    }

    /**
     * Flying roles are drawn 24 pixels above their ground point, always with action 0, and the
     * aircraft's bob offset is added.
     */
    private static void paintFlyingRoleInMap(Map_User_Info pRole, int screen_x, int screen_y)
    {
        int iPosy = screen_y - 24;
        pRole.actionID = 0;
        int iwing_Off_y = paintAircraft(pRole.aircraftID, 0, pRole.face_to, screen_x, iPosy);
        paintGamePlayer(pRole, screen_x, iPosy + iwing_Off_y);
    }

    /**
     * Moves each flying role 4 pixels per frame toward its destination and draws it if visible.
     * The loop stops at the first empty slot because putIntFlyRoleArray fills the list front to
     * back.
     */
    private static void paintFlyRole()
    {
        for(int i = 0; i < 24; i++)
        {
            Map_User_Info pRole = flyRoleList[i].pRole;
            if(pRole == null || pRole.ID == 0)
                break;
            // Movement runs before the visibility test so off-screen flyers still make progress
            // and can land.
            boolean bIsMoveFinish = autoMove(pRole, pRole.map_destination_x, pRole.map_destination_y, 4);
            if(!isInMapWin(pRole))
                continue;
            int screen_x = getScreenXByMapPosX(pRole.map_x);
            int screen_y = getScreenYByMapPosY(pRole.map_y);
            if(pRole.map_destination_x > pRole.map_x)
                pRole.face_to = 0;
            else
            if(pRole.map_destination_x < pRole.map_x)
                pRole.face_to = 1;
            paintFlyingRoleInMap(pRole, screen_x, screen_y);
            // The shadow is drawn only over a walkable tile, so flyers crossing blocked tiles cast
            // none.
            if(isCanMove(pRole.map_y / 24, pRole.map_x / 24))
                paintShadow(screen_x, screen_y);
            // On arrival the aircraft is removed. A role flying out (21-24) becomes hidden, which
            // paintMapChange treats as the signal to change map. A role flying in becomes normal
            // and plays the appear effect.
            if(bIsMoveFinish)
            {
                pRole.aircraftID = 0;
                pRole.actionID = 0;
                if(pRole.hauntType >= 21 && pRole.hauntType <= 24)
                    pRole.hauntType = 255;
                else
                {
                    pRole.actionID = 0;
                    pRole.hauntType = 0;
                    setAlterSelfGif(pRole.ID, pRole.map_x, pRole.map_y);
                }
            }
        }

    }

    /**
     * Decides which roles in the draw list show names. Each role's squared distance to the player
     * is recorded and every name is hidden. If five or fewer roles are listed, all are shown;
     * otherwise the five nearest are picked one at a time, skipping NPCs of roleType 5.
     */
    private static void setRoleShowName()
    {
        int iMerCount = 0;
        for(int i = 0; i < 22; i++)
        {
            Map_User_Info pRole = stackRoleList[i].pRole;
            if(pRole == null)
            {
                continue;
            } else
            {
                stackRoleList[i].distance = (pRole.map_x - PC.mapUserInfo.map_x) * (pRole.map_x - PC.mapUserInfo.map_x) + (pRole.map_y - PC.mapUserInfo.map_y) * (pRole.map_y - PC.mapUserInfo.map_y);
                pRole.isShowName = false;
                iMerCount++;
                continue;
            }
        }

        if(iMerCount <= 5)
        {
            for(int i = 0; i < 22; i++)
            {
                Map_User_Info pRole = stackRoleList[i].pRole;
                if(pRole != null)
                    pRole.isShowName = true;
            }

            return;
        }
        for(int j = 0; j < 5; j++)
        {
            // Starting at 0x7fff (32767) means roles farther than about 181 pixels are never
            // picked. The <= comparison lets the last of equally near roles win, and the player
            // itself, at distance 0, takes one of the five picks.
            int iMin = 0x7fff;
            int iMinIndex = -1;
            for(int i = 0; i < 22; i++)
            {
                Map_User_Info pRole = stackRoleList[i].pRole;
                if(pRole == null || pRole.isShowName || pRole.type == 1 && pRole.roleType == 5)
                    continue;
                if(stackRoleList[i].distance <= iMin)
                {
                    iMin = stackRoleList[i].distance;
                    iMinIndex = i;
                }
            }

            if(iMinIndex != -1)
                stackRoleList[iMinIndex].pRole.isShowName = true;
        }

    }

    static final protected void map_setMapPaintWin(int x, int y, int w, int h)
    {
        SET_RECT(mapPaintWin, x, y, w, h);
    }

    /**
     * Sets the viewport size and its tile count, e.g. 240x192 gives 12 by 10 tiles, then rebuilds
     * the scaled windows for the current zoom.
     */
    static final protected void map_setMapWinRect(int w, int h)
    {
        mapWin.w = w;
        mapWin.h = h;
        MAP_TILE_SCREEN_X_SUM = mapWin.w / 24 + 2;
        MAP_TILE_SCREEN_Y_SUM = mapWin.h / 24 + 2;
        setMapScale(MAP_SCALE);
    }

    /**
     * Defines the visible sub-map by inclusive start and end tiles. currTile counts are end −
     * start, one less than the tile count, while the pixel size uses the full count: start 0 and
     * end 49 give 50 tiles = 1200 pixels.
     */
    static final protected void map_setMapSize(int startTileX, int startTileY, int endTileX, int endTileY)
    {
        map.startTileX = startTileX;
        map.startTileY = startTileY;
        map.endTileX = endTileX;
        map.endTileY = endTileY;
        map.currTileXcount = map.endTileX - map.startTileX;
        map.currTileYcount = map.endTileY - map.startTileY;
        map.map_px_width = (map.endTileX - map.startTileX + 1) * 24;
        map.map_px_height = (map.endTileY - map.startTileY + 1) * 24;
        printLog(map.startTileX + " " + map.startTileY + " " + map.endTileX + " " + map.endTileY);
        printLog("map.map_px_width=" + map.map_px_width + "map.map_px_height=" + map.map_px_height);
    }

    /**
     * A single map runs from its start tile to its last tile; with an arena background, the bottom
     * 10 tile rows are cut off. A multi-part map uses the sub-rectangle given by mapInfo.
     */
    private static void setMapSize()
    {
        if(!mapInfo.isMultiMap)
        {
            if(mapInfo.isHasArenaBg)
                map.tile_y_count = map_tile_y_count - 10;
            map_setMapSize(mapInfo.startTileX, mapInfo.startTileY, map.tile_x_count - 1, map.tile_y_count - 1);
        } else
        {
            map_setMapSize(mapInfo.startTileX, mapInfo.startTileY, mapInfo.endTileX, mapInfo.endTileY);
        }
    }

    /**
     * True when len bytes starting at offset lie inside data; writing it as offset <= length − len
     * avoids adding offset and len.
     */
    private static boolean isInData(byte data[], int offset, int len)
    {
        return offset >= 0 && len >= 0 && offset <= data.length - len;
    }

    /**
     * Clears the half-filled map so no partial data stays in use, and returns false for the loader
     * to pass on.
     */
    private static boolean loadMapFailed()
    {
        memset(map);
        return false;
    }

    /**
     * Parses a .xym file in sections: image list, tile grid, modules, animations, object
     * placements and NPC placements, then loads each image from its .xyp file. Each section except
     * the first starts with a marker of 4 or 5 bytes, which is logged and skipped. Counts are
     * signed bytes, so values above 127 read as negative.
     */
    static final protected boolean map_loadMap(int id)
    {
        int iFrameNum = 0;
        printLog(" map_loadMap.mapID=" + id);
        byte data[] = readFile(null, id, ".xym", iFrameNum);
        if(data == null)
            return false;
        int nBufLen = data.length;
        int nOffset = 7;
        // The image count is the byte at offset 8; parsing resumes at offset 9.
        if(!isInData(data, nOffset + 1, 1))
            return false;
        map.imgNameCount = data[++nOffset];
        if(++nOffset > 0 && map.imgNameCount > 0)
        {
            map.bmpInfo = new BmpInfo[map.imgNameCount];
            for(int i = 0; i < map.imgNameCount; i++)
            {
                if(!isInData(data, nOffset, 3))
                    return loadMapFailed();
                // Each image entry holds width, height and a name length, then the name; the last
                // five name bytes are dropped and names shorter than five bytes abort the load.
                int nPic_W = data[nOffset++];
                int nPic_H = data[nOffset++];
                int nStrLen = data[nOffset++];
                if(nStrLen < 5 || !isInData(data, nOffset, nStrLen))
                    return loadMapFailed();
                map.bmpInfo[i] = new BmpInfo();
                map.bmpInfo[i].name = new String(data, nOffset, nStrLen - 5);
                map.bmpInfo[i].width = nPic_W;
                map.bmpInfo[i].height = nPic_H;
                nOffset += nStrLen;
            }

        }
        if(!isInData(data, nOffset, 6))
            return loadMapFailed();
        printLog("}WH{=" + (int)data[nOffset] + " " + (int)data[nOffset + 1] + " " + (int)data[nOffset + 2] + " " + (int)data[nOffset + 3] + " " + (int)data[nOffset + 4]);
        nOffset += 4;
        // Grid width and height in tiles, one byte each; setMapSize needs them right away to fix
        // the sub-map bounds and pixel size.
        map_tile_x_count = data[nOffset];
        nOffset++;
        map_tile_y_count = data[nOffset];
        nOffset++;
        int nTileCount = map_tile_x_count * map_tile_y_count;
        map.tile_x_count = map_tile_x_count;
        map.tile_y_count = map_tile_y_count;
        setMapSize();
        if(!isInData(data, nOffset, 5))
            return loadMapFailed();
        printLog("}MD{=" + (int)data[nOffset] + " " + (int)data[nOffset + 1] + " " + (int)data[nOffset + 2] + " " + (int)data[nOffset + 3] + " " + (int)data[nOffset + 4]);
        nOffset += 4;
        if(nTileCount > 1)
        {
            nTileCount *= 1;
            if(!isInData(data, nOffset, nTileCount))
                return loadMapFailed();
            // One byte per tile, row by row: bit 0x80 marks a blocked tile, and the low seven bits
            // select a module.
            map.mapData = new byte[nTileCount];
            System.arraycopy(data, nOffset, map.mapData, 0, nTileCount);
            nOffset += nTileCount;
        }
        if(!isInData(data, nOffset, 6))
            return loadMapFailed();
        printLog("}MOD{=" + (int)data[nOffset] + " " + (int)data[nOffset + 1] + " " + (int)data[nOffset + 2] + " " + (int)data[nOffset + 3] + " " + (int)data[nOffset + 4]);
        nOffset += 5;
        map.moduleCount = data[nOffset];
        nOffset++;
        if(nOffset > 0 && map.moduleCount > 0)
        {
            if(!isInData(data, nOffset, map.moduleCount * 5))
                return loadMapFailed();
            printLog(" map.moduleCount=" + map.moduleCount);
            map.mapModule = new Module[map.moduleCount];
            int i = 0;
            while(i < map.moduleCount) 
            {
                // A module is 5 bytes: a signed image byte (low nibble image index, higher bits
                // draw transform) and unsigned source x, y, width and height within that image.
                map.mapModule[i] = new Module(data[nOffset], get_uint8_B(data[nOffset + 1]), get_uint8_B(data[nOffset + 2]), get_uint8_B(data[nOffset + 3]), get_uint8_B(data[nOffset + 4]));
                nOffset += 5;
                i++;
            }
        }
        if(!isInData(data, nOffset, 6))
            return loadMapFailed();
        printLog("}ANI{=" + (int)data[nOffset] + " " + (int)data[nOffset + 1] + " " + (int)data[nOffset + 2] + " " + (int)data[nOffset + 3] + " " + (int)data[nOffset + 4]);
        nOffset += 5;
        map.animationCount = data[nOffset];
        nOffset++;
        if(nOffset > 0 && map.animationCount > 0)
        {
            map.animation = new Animation[map.animationCount];
            for(int i = 0; i < map.animationCount; i++)
            {
                if(!isInData(data, nOffset, 1))
                    return loadMapFailed();
                map.animation[i] = new Animation();
                map.animation[i].frameCount = data[nOffset];
                nOffset++;
                // A negative frame count (a byte above 127) aborts the load instead of creating a
                // negative-size array.
                if(map.animation[i].frameCount < 0)
                    return loadMapFailed();
                Frame frames[] = new Frame[map.animation[i].frameCount];
                for(int iframeI = 0; iframeI < map.animation[i].frameCount; iframeI++)
                {
                    if(!isInData(data, nOffset, 1))
                        return loadMapFailed();
                    frames[iframeI] = new Frame();
                    frames[iframeI].moduleAppCount = data[nOffset];
                    nOffset++;
                    if(frames[iframeI].moduleAppCount < 0 || !isInData(data, nOffset, frames[iframeI].moduleAppCount * 3))
                        return loadMapFailed();
                    ModuleApp moduleApps[] = new ModuleApp[frames[iframeI].moduleAppCount];
                    for(int iJ = 0; iJ < frames[iframeI].moduleAppCount; iJ++)
                    {
                        moduleApps[iJ] = new ModuleApp();
                        // A frame part is a module index and a signed x/y pixel offset from the
                        // placement's tile.
                        moduleApps[iJ].moduleID = data[nOffset];
                        nOffset++;
                        moduleApps[iJ].x = data[nOffset];
                        nOffset++;
                        moduleApps[iJ].y = data[nOffset];
                        nOffset++;
                    }

                    frames[iframeI].moduleApp = moduleApps;
                }

                map.animation[i].frame = frames;
            }

        }
        if(!isInData(data, nOffset, 6))
            return loadMapFailed();
        printLog("}OBJ{=" + (int)data[nOffset] + " " + (int)data[nOffset + 1] + " " + (int)data[nOffset + 2] + " " + (int)data[nOffset + 3] + " " + (int)data[nOffset + 4]);
        nOffset += 5;
        map.animationAppOBJCount = data[nOffset];
        nOffset++;
        if(nOffset > 0 && map.animationAppOBJCount > 0)
        {
            if(!isInData(data, nOffset, map.animationAppOBJCount * 3))
                return loadMapFailed();
            map.animationAppOBJ = new AnimationApp[map.animationAppOBJCount];
            for(int i = 0; i < map.animationAppOBJCount; i++)
            {
                map.animationAppOBJ[i] = new AnimationApp();
                // A placement is an animation index and the tile x/y where it plays; tile
                // coordinates are in the full map and are shifted by the start tile when drawn.
                map.animationAppOBJ[i].animationID = data[nOffset];
                nOffset++;
                map.animationAppOBJ[i].x = data[nOffset];
                nOffset++;
                map.animationAppOBJ[i].y = data[nOffset];
                nOffset++;
            }

        }
        if(!isInData(data, nOffset, 6))
            return loadMapFailed();
        printLog("}NPC{=" + (int)data[nOffset] + " " + (int)data[nOffset + 1] + " " + (int)data[nOffset + 2] + " " + (int)data[nOffset + 3] + " " + (int)data[nOffset + 4]);
        nOffset += 5;
        map.animationAppNPCCount = data[nOffset];
        nOffset++;
        if(nOffset > 0 && map.animationAppNPCCount > 0)
        {
            if(!isInData(data, nOffset, map.animationAppNPCCount * 3))
                return loadMapFailed();
            map.animationAppNPC = new AnimationApp[map.animationAppNPCCount];
            for(int i = 0; i < map.animationAppNPCCount; i++)
            {
                map.animationAppNPC[i] = new AnimationApp();
                map.animationAppNPC[i].animationID = data[nOffset];
                nOffset++;
                map.animationAppNPC[i].x = data[nOffset];
                nOffset++;
                map.animationAppNPC[i].y = data[nOffset];
                nOffset++;
            }

        }
        for(int i = 0; i < map.imgNameCount; i++)
        {
            byte data_bmp[] = null;
            printLog(" map.bmpInfo[i].pData = " + map.bmpInfo[i].name);
            data_bmp = readFile(map.bmpInfo[i].name, 0, ".xyp", iFrameNum);
            try
            {
                // An image that fails to load is logged and left without pixel data, and loading
                // continues with the next image.
                map.bmpInfo[i].pData = createImage(data_bmp, 0, data_bmp.length);
            }
            catch(Exception e)
            {
                printLog("error map.bmpInfo[i].pData = " + map.bmpInfo[i].name);
                e.printStackTrace();
            }
        }

        return true;
    }

    /**
     * Shows or moves the focus marker over the nearest NPC; it is stored in map coordinates
     * (posType 1) and moved in place rather than recreated.
     */
    private static void setNpcFocus(int map_x, int map_y)
    {
        GIF iGIF = gif_getInArray(9900002);
        if(iGIF == null)
        {
            GIF npcfocus = gif_creat(9900002, 9900002, 0, 0, map_x, map_y);
            npcfocus.layer = 1;
            npcfocus.posType = 1;
            gif_addInArray(npcfocus, 1, true);
        } else
        {
            iGIF.screen_x = map_x;
            iGIF.screen_y = map_y;
        }
    }

    /**
     * Marks the tapped destination. A walkable target is marked with action 0 on layer 1 and never
     * removed automatically. An unwalkable target plays action 1 once on layer 0 and then removes
     * itself. E.g. tap (50,70) becomes (60,60).
     */
    private static void setPCdestination(int map_x, int map_y)
    {
        GIF iGIF = gif_getInArray(9900004);
        int iactId = 1;
        // a walkable target snaps to the centre of its tile and stays shown
        if(isCanMove(map_y / 24, map_x / 24))
        {
            iactId = 0;
            map_x = map_x / 24 * 24 + 12;
            map_y = map_y / 24 * 24 + 12;
        }
        // An existing marker is reused, and its loop and auto-delete flags are switched to match
        // the new kind of target.
        if(iGIF == null)
        {
            GIF destination = gif_creat(9900004, 9900004, iactId, 0, map_x, map_y);
            destination.layer = iactId == 0 ? 1 : 0;
            destination.posType = 1;
            if(iactId == 0)
                gif_addInArray(destination, -1, false);
            else
                gif_addInArray(destination, 1, true);
        } else
        {
            iGIF.screen_x = map_x;
            iGIF.screen_y = map_y;
            if(iactId == 0)
            {
                iGIF.loop = -1;
                iGIF.isAutoDel = false;
            } else
            {
                iGIF.loop = 1;
                iGIF.isAutoDel = true;
            }
        }
    }

    /**
     * Starts the transition with mapChange_type 129. Like goToMap, it restarts the growing
     * rectangle at step 2 centred on screen and clears IsCanGoMap, so the switch waits until
     * IsCanGoMap is set elsewhere.
     */
    static final protected void goToChangAnMap()
    {
        mapChange_type = 129;
        interludeStep = 2;
        IsCanGoMap = false;
        mapToMapPosX = SCREEN_CENTRE_X;
        mapToMapPosY = SCREEN_CENTRE_Y;
        change_GameState(5);
    }

    /**
     * Stores the door id in sendData.p1, restarts the transition at step 2 centred on screen,
     * clears IsCanGoMap and switches to game state 5.
     */
    private static void goToMap(int doorId, int map_x, int map_y)
    {
        sendData.p1 = doorId;
        interludeStep = 2;
        IsCanGoMap = false;
        mapToMapPosX = SCREEN_CENTRE_X;
        mapToMapPosY = SCREEN_CENTRE_Y;
        change_GameState(5);
    }

    /**
     * Stops every form of routing. Request 230 is sent only when a task route was active, then the
     * flags are cleared and the player is set back to standing.
     */
    static final protected void closeAutoRouting()
    {
        if(taskAutoRouting_isAutoRouting)
        {
            sendXiyouNullData(230, false);
            taskAutoRouting_isAutoRouting = false;
        }
        isAutoRouting = false;
        taskAutoRouting_isIgnoreNPC = false;
        onKeyPress = -1;
        PC.mapUserInfo.actionID = 0;
    }

    /**
     * Checks what the player is touching. isAutoEvent is true for the per-frame check, which may
     * fire doors, start battles and place the NPC focus. It is false for a tap or key press, which
     * instead talks to the nearest NPC. nearestNPC is cleared first, so the focus button
     * disappears while waiting on the network or flying.
     */
    private static void doTileEvent(boolean isAutoEvent)
    {
        int iNearestNpcDistance = 0x7fff;
        nearestNPC = null;
        int x = getPositionRow(PC.mapUserInfo.map_x);
        int y = getPositionCol(PC.mapUserInfo.map_y);
        if(xiyou_net_wait || PC.mapUserInfo.aircraftID != 0)
            return;
        // Reaching the two-tile area of the destination marker makes it play once more and remove
        // itself.
        GIF iGIF = gif_getInArray(9900004);
        if(iGIF != null)
        {
            int iGIF_x = getPositionRow(iGIF.screen_x);
            int iGIF_y = getPositionCol(iGIF.screen_y);
            if(isIn2TILE(x, y, iGIF_x, iGIF_y))
            {
                iGIF.loop = 1;
                iGIF.isAutoDel = true;
            }
        }
        wait4Door--;
        // Doors are checked on every fourth frame once the cooldown has expired, and only by the
        // per-frame check. A high-enough level takes the exit; otherwise the player stops and the
        // door's prompt is shown, with a 36-frame cooldown.
        if(xiyou_update % 4 == 0 && wait4Door <= 0)
        {
            wait4Door = 0;
            for(int i = 0; i < mapInfo.mapDoorCount; i++)
            {
                int iTile_x = getPositionRow(mapInfo.mapDoor[i].mapDoorX);
                int iTile_y = getPositionCol(mapInfo.mapDoor[i].mapDoorY);
                if(isIn2TILE(x, y, iTile_x, iTile_y) && isAutoEvent)
                    if(PC.mapUserInfo.level >= mapInfo.mapDoor[i].minimumLevelLimit)
                    {
                        mapChange_notChangMap = mapInfo.mapDoor[i].notChangMap;
                        goToMap(mapInfo.mapDoor[i].exitID, mapInfo.mapDoor[i].mapDoorX + 24, mapInfo.mapDoor[i].mapDoorY + 12);
                        return;
                    } else
                    {
                        onKeyPress = -1;
                        wait4Door = 36;
                        show_MSG_Box(mapInfo.mapDoor[i].prompted);
                        return;
                    }
            }
        }
        int i = 0;
        do
        {
            if(i >= mapNpcList_npcListSize)
                break;
            int iTile_x = getPositionRow(mapNpcList_npcList[i].map_x);
            int iTile_y = getPositionCol(mapNpcList_npcList[i].map_y);
            // Only visible, idle NPCs within the 5x5 tile block around the player are considered.
            if(mapNpcList_npcList[i].hauntType == 0 && isIn9TILE(x, y, iTile_x, iTile_y))
                if(mapNpcList_npcList[i].roleType == 1 && isAutoEvent)
                {
                    // Enemies are ignored only while a task route with ignore-NPC set is walking
                    // the player along its path (onKeyPress 0 and actionID nonzero).
                    if(!taskAutoRouting_isIgnoreNPC || onKeyPress != 0 || PC.mapUserInfo.actionID == 0)
                    {
                        ACT pcAction = getACTFormLStackSrc(PC.mapUserInfo.clothesID);
                        ACT enemyAction = getACTFormLStackSrc(mapNpcList_npcList[i].clothesID);
                        if(pcAction != null && enemyAction != null)
                        {
                            Rect pcArt = rectTemp;
                            // Each hit box is the lower part of the art, the top margin halved,
                            // mirrored to the other side when face_to is nonzero.
                            pcArt.setRect((PC.mapUserInfo.face_to != 0 ? -pcAction.backGaugeRight : pcAction.backGaugeLeft) + PC.mapUserInfo.map_x, PC.mapUserInfo.map_y + pcAction.backGaugeTop / 2, pcAction.backGaugeRight - pcAction.backGaugeLeft, pcAction.backGaugeBottom - pcAction.backGaugeTop / 2);
                            Rect enemyArt = rectTemp2;
                            enemyArt.setRect((mapNpcList_npcList[i].face_to != 0 ? -enemyAction.backGaugeRight : enemyAction.backGaugeLeft) + mapNpcList_npcList[i].map_x, mapNpcList_npcList[i].map_y + enemyAction.backGaugeTop / 2, enemyAction.backGaugeRight - enemyAction.backGaugeLeft, enemyAction.backGaugeBottom - enemyAction.backGaugeTop / 2);
                            // No battle starts within 5000 ms of entering the map. Overlap is
                            // tested both ways round. With more than 1 HP the battle state is
                            // entered and request 500 names the enemy; the method returns either
                            // way.
                            if(mrc_getUptime() - mapInfo.beginTimeRecord > 5000 && (isRectangleOverlap(pcArt, enemyArt) != 0 || isRectangleOverlap(enemyArt, pcArt) != 0))
                            {
                                if(PC.hp > 1)
                                {
                                    arena_setEnemyName(mapNpcList_npcList[i].name);
                                    change_GameState(10);
                                    sendXiyouIntData(500, mapNpcList_npcList[i].ID, 0, 0, 0, 0, true);
                                }
                                return;
                            }
                        }
                    }
                } else
                if(mapNpcList_npcList[i].roleType == 4 || mapNpcList_npcList[i].roleType == 2 || mapNpcList_npcList[i].roleType == 3)
                    if(nearestNPC == null)
                    {
                        nearestNPC = mapNpcList_npcList[i];
                        iNearestNpcDistance = (nearestNPC.map_x - PC.mapUserInfo.map_x) * (nearestNPC.map_x - PC.mapUserInfo.map_x) + (nearestNPC.map_y - PC.mapUserInfo.map_y) * (nearestNPC.map_y - PC.mapUserInfo.map_y);
                    } else
                    {
                        Map_User_Info curr = mapNpcList_npcList[i];
                        int iCurrDis = (curr.map_x - PC.mapUserInfo.map_x) * (curr.map_x - PC.mapUserInfo.map_x) + (curr.map_y - PC.mapUserInfo.map_y) * (curr.map_y - PC.mapUserInfo.map_y);
                        if(iCurrDis < iNearestNpcDistance)
                        {
                            nearestNPC = curr;
                            iNearestNpcDistance = iCurrDis;
                        }
                    }
            i++;
        } while(true);
        if(nearestNPC != null)
            if(isAutoEvent)
            {
                // On the per-frame check, a roleType 2 NPC turns toward the player. The focus
                // marker and rectNpcFocus are placed over it in screen coordinates for
                // paintMapFocusBT and the next frame's tap test.
                if(nearestNPC.roleType == 2)
                    if(PC.mapUserInfo.map_x > nearestNPC.map_x)
                        nearestNPC.face_to = 0;
                    else
                        nearestNPC.face_to = 1;
                setNpcFocus(nearestNPC.map_x, nearestNPC.map_y);
                ACT iAction = getACTFormLStackSrc(nearestNPC.clothesID);
                if(iAction == null)
                    return;
                Rect rect = rectNpcFocus;
                rect.setRect((nearestNPC.face_to != 0 ? -iAction.backGaugeRight : iAction.backGaugeLeft) + nearestNPC.map_x, nearestNPC.map_y + iAction.backGaugeTop, iAction.backGaugeRight - iAction.backGaugeLeft, iAction.backGaugeBottom - iAction.backGaugeTop);
                rectNpcFocus.x = getScreenXByMapPosX(rect.x);
                rectNpcFocus.y = getScreenYByMapPosY(rect.y);
            } else
            if(nearestNPC.roleType == 4)
            {
                if(!xiyou_net_wait)
                    sendXiyouIntData(206, nearestNPC.ID, 0, 0, 0, 0, true);
            } else
            {
                sendXiyouIntData(205, nearestNPC.ID, 0, 0, 0, 0, true);
                show_NPC_DIALOG_For_Wait(nearestNPC.ID);
                npcDialog.npc_name = nearestNPC.name;
                npcDialog.npc_head = nearestNPC.portraitID;
            }
    }

    /**
     * Tests a tap against a 40x52 box whose bottom centre is the focus marker's point, after
     * converting that point from map coordinates when posType is 1.
     */
    private static boolean isKeyPressNpc(int x, int y)
    {
        boolean bIsKeyPress = false;
        GIF iGIF = gif_getInArray(9900002);
        if(iGIF == null)
            return false;
        int tmp_sx = iGIF.screen_x;
        int tmp_sy = iGIF.screen_y;
        if(iGIF.posType == 1)
        {
            tmp_sx = getScreenXByMapPosX(iGIF.screen_x);
            tmp_sy = getScreenYByMapPosY(iGIF.screen_y);
        }
        bIsKeyPress = isInRectangle(getRectTemp(tmp_sx - 20, tmp_sy - 52, 40, 52), x, y);
        return bIsKeyPress;
    }

    /**
     * Moves a role and sets its facing (0 when moving right, 1 when moving left). A role on a
     * walkable tile moves only onto another walkable tile. A role already on a blocked tile moves
     * freely so it can get out.
     */
    private static void setRolePos(Map_User_Info role, int nextMapPosX, int nextMapPosY)
    {
        if(nextMapPosX > role.map_x)
            role.face_to = 0;
        else
        if(nextMapPosX < role.map_x)
            role.face_to = 1;
        if(isCanMove(role.map_y / 24, role.map_x / 24))
        {
            if(isCanMove(nextMapPosY / 24, nextMapPosX / 24))
            {
                // Only a held key (onKeyPress nonzero) updates move_to; auto-path steps leave it
                // alone.
                if(onKeyPress != 0)
                    move_to = onKeyPress;
                role.map_x = nextMapPosX;
                role.map_y = nextMapPosY;
            } else
            {
                // When blocked, the held direction is rotated: up becomes left, down becomes
                // right, left becomes down, right becomes up. On the next frame keypressMove tries
                // the new direction, so the player slides around the obstacle.
                switch(move_to)
                {
                case 12: // '\f'
                    move_to = 14;
                    role.face_to = 1;
                    break;

                case 13: // '\r'
                    move_to = 15;
                    role.face_to = 0;
                    break;

                case 14: // '\016'
                    move_to = 13;
                    break;

                case 15: // '\017'
                    move_to = 12;
                    break;
                }
            }
        } else
        {
            role.map_x = nextMapPosX;
            role.map_y = nextMapPosY;
        }
        if(role.ID == PC.mapUserInfo.ID)
            isNeedShowName = 0;
    }

    /**
     * While the walking action is on, steps the player SPEED pixels in move_to's direction;
     * otherwise the current position is passed, which changes nothing. setRolePos does the wall
     * check.
     */
    private static void keypressMove()
    {
        int iX = PC.mapUserInfo.map_x;
        int iY = PC.mapUserInfo.map_y;
        switch(PC.mapUserInfo.actionID)
        {
        case 2: // '\002'
            switch(move_to)
            {
            case 12: // '\f'
                iY = PC.mapUserInfo.map_y - SPEED;
                break;

            case 13: // '\r'
                iY = PC.mapUserInfo.map_y + SPEED;
                break;

            case 14: // '\016'
                iX = PC.mapUserInfo.map_x - SPEED;
                break;

            case 15: // '\017'
                iX = PC.mapUserInfo.map_x + SPEED;
                break;
            }
            break;
        }
        setRolePos(PC.mapUserInfo, iX, iY);
    }

    /**
     * Follows autoPath, an array of direction codes: each code is walked for four frames at 6
     * pixels, exactly one 24-pixel tile, before the step index advances. A negative step index
     * means no path, so the role just stands.
     */
    private static void npcAutoMove(User_Info player)
    {
        int speed = 6;
        player.mapUserInfo.actionID = 0;
        if(player.autoPathFindingStep < 0)
            return;
        int moveDirection = player.autoPath[player.autoPathFindingStep];
        switch(moveDirection)
        {
        case 2: // '\002'
        case 3: // '\003'
        case 4: // '\004'
        case 1: // '\001'
            setRolePos(player.mapUserInfo, player.mapUserInfo.map_x + dx[moveDirection] * speed, player.mapUserInfo.map_y + dy[moveDirection] * speed);
            player.roleMoveTime++;
            if(player.roleMoveTime >= 4)
            {
                player.roleMoveTime = 0;
                player.autoPathFindingStep++;
            }
            player.mapUserInfo.actionID = 2;
            break;

        // Any code outside 1-4 marks the end of the path.
        default:
            player.autoPathFindingStep = -1;
            player.mapUserInfo.actionID = 0;
            // Only the local player ends auto-routing, so the player reaching the end of a path
            // triggers the pending tile event.
            if(player == PC)
            {
                isAutoRouting = false;
                if(taskAutoRouting_isAutoRouting)
                {
                    taskAutoRouting_isAutoRouting = false;
                    doTileEvent(false);
                }
            }
            break;
        }
    }

    /**
     * Centres the viewport on a point raised by off_y pixels and clamps it to the map; e.g. a
     * 240-wide view and tar_x 100 give x = −20, clamped to 0.
     */
    static final protected void map_setMapWinFocus(int tar_x, int tar_y, int off_y)
    {
        mapWin.x = tar_x - mapWin.w / 2;
        mapWin.y = (tar_y - mapWin.h / 2) - off_y;
        if(mapWin.x < 0)
            mapWin.x = 0;
        else
        if(mapWin.x > map.map_px_width - mapWin.w)
            mapWin.x = map.map_px_width - mapWin.w;
        if(mapWin.y < 0)
            mapWin.y = 0;
        else
        if(mapWin.y > map.map_px_height - mapWin.h)
            mapWin.y = map.map_px_height - mapWin.h;
    }

    /**
     * Same as map_setMapWinFocus, but each axis only follows the target when setMapScale found the
     * map larger than the view on that axis; otherwise that axis stays where setMapScale put it.
     */
    static final private void setMapWinFocus(int tar_x, int tar_y, int off_y)
    {
        if(isMapWinMoveX)
        {
            mapWin.x = tar_x - mapWin.w / 2;
            if(mapWin.x < 0)
                mapWin.x = 0;
            else
            if(mapWin.x > map.map_px_width - mapWin.w)
                mapWin.x = map.map_px_width - mapWin.w;
        }
        if(isMapWinMoveY)
        {
            mapWin.y = (tar_y - mapWin.h / 2) - off_y;
            if(mapWin.y < 0)
                mapWin.y = 0;
            else
            if(mapWin.y > map.map_px_height - mapWin.h)
                mapWin.y = map.map_px_height - mapWin.h;
        }
    }

    static final private boolean isInCurrMapWin(int map_x, int map_y)
    {
        int iTile_off_x = mapWin.x / 24;
        int iTile_off_y = mapWin.y / 24;
        return true;
    }

    /**
     * Example: imgID 0x21 adds 2 << 8 = 0x200 to the transform and draws image 1. An image index
     * beyond the loaded list is skipped. The module's x, y, w and h select the source area within
     * the image.
     */
    private static void paintMapModule(Module module, int screen_x, int screen_y, int transform)
    {
        int imgID = module.imgID;
        // the high bits of imgID carry the draw transformation, the low nibble the image index
        transform |= imgID >> 4 << 8;
        imgID = imgID & 0xf;
        if(map.bmpInfo == null || imgID >= map.bmpInfo.length || map.bmpInfo[imgID] == null)
            return;
        bitmapShowDACinRectang(mapPaintWin, map.bmpInfo[imgID].pData, screen_x, screen_y, map.bmpInfo[imgID].width, module.w, module.h, transform, module.x, module.y);
    }

    /**
     * Draws each placement's current frame. The frame is (xiyou_update + i) % frameCount, so
     * placements of the same animation are out of step. Placements with a bad animation or module
     * index, or an animation with no frames, are skipped.
     */
    private static void paintAnimationApp(AnimationApp animationApp[], int animationAppCount)
    {
        int rop = 0;
        if(map.mapData == null)
            return;
        for(int i = 0; i < animationAppCount; i++)
        {
            int id = animationApp[i].animationID;
            int tile_x = animationApp[i].x;
            int tile_y = animationApp[i].y;
            if(!isInCurrMapWin(tile_x, tile_y))
                continue;
            if(map.animation == null || id < 0 || id >= map.animation.length)
                continue;
            Animation ani = map.animation[id];
            if(ani.frameCount <= 0)
                continue;
            int indexFrame = (xiyou_update + i) % ani.frameCount;
            Frame frame = ani.frame[indexFrame];
            int moduleAppCount = frame.moduleAppCount;
            for(int j = 0; j < moduleAppCount; j++)
            {
                ModuleApp moduleApp = frame.moduleApp[j];
                int moduleID = moduleApp.moduleID;
                int off_x = moduleApp.x;
                int off_y = moduleApp.y;
                // Placement tiles are in full-map coordinates, so the sub-map's start tile is
                // subtracted before adding the frame part's offset and converting to screen.
                int screen_x = off_x + tile_x * 24 - map.startTileX * 24;
                int screen_y = off_y + tile_y * 24 - map.startTileY * 24;
                screen_x = getScreenXByMapPosX(screen_x);
                screen_y = getScreenYByMapPosY(screen_y);
                if(map.mapModule == null || moduleID < 0 || moduleID >= map.mapModule.length)
                    continue;
                Module mod = map.mapModule[moduleID];
                paintMapModule(mod, screen_x, screen_y, rop);
            }

        }

    }

    /**
     * Looks for a walkable tile around the border of the current view, making up to 12 attempts
     * with a random start index whose remainder mod 4 picks one of four candidate rules. The
     * result is the tile centre, or the given position if nothing is found. It is returned in the
     * shared rectTemp, so callers read it before rectTemp is reused.
     */
    private static Rect getRandowMapTile(int map_x, int map_y)
    {
        Rect point = rectTemp;
        int iTile_off_x = mapWin.x / 24;
        int iTile_off_y = mapWin.y / 24;
        int indexTmp = random((MAP_TILE_SCREEN_X_SUM + MAP_TILE_SCREEN_Y_SUM - 2) * 8);
        for(int i = 0; i < 12; i++)
        {
            int ix;
            int iy;
            if(indexTmp % 4 == 0)
            {
                ix = iTile_off_x + indexTmp % MAP_TILE_SCREEN_X_SUM;
                iy = iTile_off_y - 1;
            } else
            if(indexTmp % 4 == 1)
            {
                ix = MAP_TILE_SCREEN_X_SUM + 1;
                iy = iTile_off_y + indexTmp % MAP_TILE_SCREEN_Y_SUM;
            } else
            if(indexTmp % 4 == 2)
            {
                ix = iTile_off_x + indexTmp % MAP_TILE_SCREEN_X_SUM;
                iy = MAP_TILE_SCREEN_Y_SUM + iTile_off_y + 1;
            } else
            {
                ix = iTile_off_x - 1;
                iy = iTile_off_y + indexTmp % MAP_TILE_SCREEN_Y_SUM;
            }
            if(ix < 1 || iy < 1 || ix >= map.tile_x_count || iy >= map.tile_y_count)
            {
                indexTmp++;
                continue;
            }
            if(isCanMove(iy, ix))
            {
                point.x = ix * 24 + 12;
                point.y = iy * 24 + 12;
                return point;
            }
        }

        point.x = map_x;
        point.y = map_y;
        return point;
    }

    /**
     * Gives every other player a new path. An idle player (hauntType 0) wanders to a random border
     * tile. A player entering (hauntType 1) starts at a random border tile and walks to its real
     * position.
     */
    static final protected void map_updateOtherPC()
    {
        for(int i = 0; i < 24; i++)
        {
            if(mapPcList[i].mapUserInfo.ID == 0)
                continue;
            if(mapPcList[i].mapUserInfo.hauntType == 0)
            {
                Rect point = getRandowMapTile(mapPcList[i].mapUserInfo.map_x, mapPcList[i].mapUserInfo.map_y);
                mapPcList[i].mapUserInfo.map_destination_x = point.x;
                mapPcList[i].mapUserInfo.map_destination_y = point.y;
            } else
            if(mapPcList[i].mapUserInfo.hauntType == 1)
            {
                Rect point = getRandowMapTile(mapPcList[i].mapUserInfo.map_x, mapPcList[i].mapUserInfo.map_y);
                mapPcList[i].mapUserInfo.map_destination_x = mapPcList[i].mapUserInfo.map_x;
                mapPcList[i].mapUserInfo.map_destination_y = mapPcList[i].mapUserInfo.map_y;
                mapPcList[i].mapUserInfo.map_x = point.x;
                mapPcList[i].mapUserInfo.map_y = point.y;
            }
            autoPathfinding(mapPcList[i]);
        }

    }

    /**
     * Example: xiyou_update 100 and actOffFrame 0 give column 100/8 % 20 = 12; for AI 1,
     * aiArray[1][12] is 4, so the NPC walks 3 pixels right with the walking action. Code 0 makes
     * it stand.
     */
    private static void doRoleAI(Map_User_Info role)
    {
        int npc_speed = 3;
        int index = (xiyou_update + role.actOffFrame) / 8 % 20;
        int go_to = aiArray[role.AI % 4][index];
        switch(go_to)
        {
        case 1: // '\001'
        case 2: // '\002'
        case 3: // '\003'
        case 4: // '\004'
            role.actionID = 2;
            setRolePos(role, role.map_x + dx[go_to] * npc_speed, role.map_y + dy[go_to] * npc_speed);
            break;

        default:
            role.actionID = 0;
            break;
        }
    }

    /**
     * Runs each NPC's wandering AI, even for hidden NPCs, then adds the visible ones to the draw
     * list.
     */
    private static void paintNPC()
    {
        for(int i = 0; i < mapNpcList_npcListSize; i++)
        {
            if(mapNpcList_npcList[i].ID == 0)
                continue;
            int iHauntType = mapNpcList_npcList[i].hauntType;
            if(mapNpcList_npcList[i].AI != 0)
                doRoleAI(mapNpcList_npcList[i]);
            if(iHauntType == 255)
                continue;
            putIntoStackRole(mapNpcList_npcList[i]);
        }

    }

    /**
     * Completes a pending map change. For type 4, it waits until the player's vanish effect
     * reaches its last frame. For the flying types, it waits until the player has flown out and
     * become hidden. Either way it then calls goToMap.
     */
    private static void paintMapChange()
    {
        if(mapChange_type == 4)
        {
            GIF iGIF = gif_getInArray(9900005 + PC.mapUserInfo.ID);
            if(iGIF != null && iGIF.frameIndex == iGIF.max_frmae - 1)
                goToMap(mapChange_mapID, PC.mapUserInfo.map_x, PC.mapUserInfo.map_y);
        } else
        if((mapChange_type == 2 || mapChange_type >= 5 && mapChange_type <= 11 || mapChange_type == 128) && PC.mapUserInfo.hauntType == 255)
            goToMap(mapChange_mapID, PC.mapUserInfo.map_x, PC.mapUserInfo.map_y);
    }

    /**
     * Prepares a role's entrance or exit. Types 1-4 keep the real spot as the destination, start
     * the role 160 above, 180 below, or 120 left or right of it, and give it aircraft 1500002 so
     * paintFlyRole flies it in. Types 21-24 send it to the top, bottom, left or right edge. Type 5
     * appears with the effect, and type 25 vanishes with it.
     */
    private static void setRoleHaunt(Map_User_Info pRole)
    {
        switch(pRole.hauntType)
        {
        case 1: // '\001'
        case 2: // '\002'
        case 3: // '\003'
        case 4: // '\004'
            pRole.map_destination_x = pRole.map_x;
            pRole.map_destination_y = pRole.map_y;
            if(pRole.hauntType == 1)
                pRole.map_y -= 160;
            else
            if(pRole.hauntType == 2)
                pRole.map_y += 180;
            else
            if(pRole.hauntType == 3)
                pRole.map_x -= 120;
            else
            if(pRole.hauntType == 4)
                pRole.map_x += 120;
            map_setAircraft(pRole, 1500002);
            break;

        case 5: // '\005'
            setAlterSelfGif(pRole.ID, pRole.map_x, pRole.map_y);
            pRole.hauntType = 0;
            break;

        case 21: // '\025'
        case 22: // '\026'
        case 23: // '\027'
        case 24: // '\030'
            pRole.map_destination_x = pRole.map_x;
            pRole.map_destination_y = pRole.map_y;
            if(pRole.hauntType == 21)
                pRole.map_destination_y = 24;
            else
            if(pRole.hauntType == 22)
                pRole.map_destination_y = map.map_px_height;
            else
            if(pRole.hauntType == 23)
                pRole.map_destination_x = 0;
            else
            if(pRole.hauntType == 24)
                pRole.map_destination_x = map.map_px_width;
            map_setAircraft(pRole, 1500002);
            break;

        case 25: // '\031'
            setAlterSelfGif(pRole.ID, pRole.map_x, pRole.map_y);
            pRole.hauntType = 255;
            break;
        }
    }

    /**
     * Sets the player's entrance or exit type, then overrides the aircraft chosen by setRoleHaunt
     * with the one given; passing 0 leaves the player without an aircraft.
     */
    private static void setPCHaunt(int hauntType, int aircraftId)
    {
        PC.mapUserInfo.hauntType = hauntType;
        setRoleHaunt(PC.mapUserInfo);
        map_setAircraft(PC.mapUserInfo, aircraftId);
    }

    /**
     * Starts the entrance (isEnter) or exit effect for the current mapChange_type. Type 4 appears
     * and vanishes in place. Type 3 changes map at once. Types 2 and 5-11 enter flying down from
     * above and leave flying to the bottom edge, with the aircraft from the table. Type 128 uses
     * mapChangeFlying's aircraft and leaves toward the top edge.
     */
    static final protected void map_change(boolean isEnter)
    {
        if(mapChange_type == 4)
        {
            if(isEnter)
                setPCHaunt(5, 0);
            else
                setPCHaunt(25, 0);
        } else
        if(mapChange_type == 3)
            goToMap(mapChange_mapID, PC.mapUserInfo.map_x, PC.mapUserInfo.map_y);
        else
        if(mapChange_type == 2 || mapChange_type >= 5 && mapChange_type <= 11)
        {
            if(isEnter)
                setPCHaunt(1, aircraftId[mapChange_type]);
            else
                setPCHaunt(22, aircraftId[mapChange_type]);
        } else
        if(mapChange_type == 128)
            if(isEnter)
                setPCHaunt(1, mapChangeFlying.aircraftID);
            else
                setPCHaunt(21, mapChangeFlying.aircraftID);
    }

    /**
     * Applies the entrance or exit setup for each NPC in the list from its hauntType.
     */
    static final protected void map_updateNPC()
    {
        for(int i = 0; i < mapNpcList_npcListSize; i++)
        {
            if(mapNpcList_npcList[i].ID == 0)
                continue;
            setRoleHaunt(mapNpcList_npcList[i]);
        }

    }

    /**
     * Draws only the tiles under the viewport, starting at its tile offset and stopping at the
     * sub-map's last tile (currTile counts are inclusive here) or after the visible tile count.
     * The low seven bits of each tile byte pick the module.
     */
    private static void paintTile()
    {
        if(map.mapData == null)
            return;
        int rop = 0;
        int iTile_off_x = mapWin.x / 24;
        int iTile_off_y = mapWin.y / 24;
        for(int row = iTile_off_y; row <= map.currTileYcount && row < MAP_TILE_SCREEN_Y_SUM + iTile_off_y; row++)
        {
            int screen_y = getScreenYByMapPosY(row * 24);
            for(int col = iTile_off_x; col <= map.currTileXcount && col < MAP_TILE_SCREEN_X_SUM + iTile_off_x; col++)
            {
                int screen_x = getScreenXByMapPosX(col * 24);
                int mapTileData = getMapData(row, col);
                mapTileData &= 0x7f;
                if(mapTileData < 0 || mapTileData >= map.moduleCount)
                    continue;
                Module mod = map.mapModule[mapTileData];
                paintMapModule(mod, screen_x, screen_y, rop);
            }

        }

    }

    /**
     * Shows a door's destination preview when the door art lies in the view with overlap result 15
     * and the player is within about 72 pixels (squared 5200) of the point 24 right and 12 below
     * the door.
     */
    private static void paintMapDoorMiniPic()
    {
        ACT pAct = getACTFormLStackSrc(9900007);
        if(pAct == null)
            return;
        for(int i = 0; i < mapInfo.mapDoorCount; i++)
        {
            Rect pic = rectTemp2;
            int strX = mapInfo.mapDoor[i].mapDoorX + pAct.backGaugeLeft;
            int strY = mapInfo.mapDoor[i].mapDoorY + pAct.backGaugeTop;
            pic.setRect(strX, strY, pAct.backGaugeRight - pAct.backGaugeLeft, pAct.backGaugeBottom - pAct.backGaugeTop);
            int uResult = isRectangleOverlap(mapWin, pic);
            if(uResult == 15 && getDistance(mapInfo.mapDoor[i].mapDoorX + 24, mapInfo.mapDoor[i].mapDoorY + 12, PC.mapUserInfo.map_x, PC.mapUserInfo.map_y) <= 5200)
            {
                if(!mapInfo.mapDoor[i].notChangMap)
                {
                    int action = 0;
                    // showTime counts frames of the opening action 0; once it reaches that
                    // action's length, the looping action 1 is used with the global frame counter.
                    // Leaving the area resets showTime, so the opening plays again on return.
                    int afFrame = mapInfo.mapDoor[i].showTime;
                    int screen_x = getScreenXByMapPosX(mapInfo.mapDoor[i].mapDoorX);
                    int screen_y = getScreenYByMapPosY(mapInfo.mapDoor[i].mapDoorY);
                    if(afFrame >= getActFrameLength(9900007, 0))
                    {
                        action = 1;
                        afFrame = xiyou_update;
                    } else
                    {
                        mapInfo.mapDoor[i].showTime++;
                    }
                    ACTSprite pActSprite = getActKeyModulePos(9900007, action, afFrame, 0);
                    Object xy_img_data = getDataFormGifDB(160000 + mapInfo.mapDoor[i].mapDoorID, 50, 50);
                    bitmapShowDACinRectang(mapPaintWin, xy_img_data, pActSprite.x + screen_x - 20, pActSprite.y + screen_y - 50, 50, 50, 50, 0, 0, 0);
                    paintAction(9900007, action, afFrame, 0, screen_x, screen_y, false);
                }
            } else
            {
                mapInfo.mapDoor[i].showTime = 0;
            }
        }

    }

    /**
     * Draws every door whose art overlaps the view, using action 1 for doors with notChangMap and
     * action 0 for the rest, with the door name below and right of it.
     */
    private static void paintMapDoor()
    {
        ACT pAct = getACTFormLStackSrc(9900001);
        if(pAct == null)
            return;
        for(int i = 0; i < mapInfo.mapDoorCount; i++)
        {
            Rect pic = rectTemp;
            int strX = mapInfo.mapDoor[i].mapDoorX + pAct.backGaugeLeft;
            int strY = mapInfo.mapDoor[i].mapDoorY + pAct.backGaugeTop;
            pic.setRect(strX, strY, pAct.backGaugeRight - pAct.backGaugeLeft, pAct.backGaugeBottom - pAct.backGaugeTop);
            int uResult = isRectangleOverlap(mapWin, pic);
            if(uResult == 0)
                continue;
            int screen_x = getScreenXByMapPosX(mapInfo.mapDoor[i].mapDoorX);
            int screen_y = getScreenYByMapPosY(mapInfo.mapDoor[i].mapDoorY);
            if(mapInfo.mapDoor[i].notChangMap)
            {
                int itype = 1;
                paintAction(9900001, itype, xiyou_update, 0, screen_x, screen_y, false);
            } else
            {
                int itype = 0;
                paintAction(9900001, itype, xiyou_update, 0, screen_x, screen_y, false);
            }
            drawTextCenter5Rect(mapInfo.mapDoor[i].doorName, screen_x + 26, screen_y + 30, mapPaintWin, 0xa0, 0xffffff);
        }

    }

    /**
     * Before a departed player's slot is cleared, frees its clothes, weapon and mount art, but
     * only the items that no other player slot and not the local player still use.
     */
    private static void isCanDelActByPc(User_Info mapPc)
    {
        boolean isCanDel_ZX = true;
        boolean isCanDel_WQ = true;
        boolean isCanDel_ZJ = true;
        for(int i = 0; i < 24; i++)
        {
            if(mapPc == mapPcList[i])
                continue;
            if(mapPc.mapUserInfo.clothesID == mapPcList[i].mapUserInfo.clothesID)
                isCanDel_ZX = false;
            if(mapPc.mapUserInfo.weaponID == mapPcList[i].mapUserInfo.weaponID)
                isCanDel_WQ = false;
            if(mapPc.mapUserInfo.mountID == mapPcList[i].mapUserInfo.mountID)
                isCanDel_ZJ = false;
        }

        if(mapPc.mapUserInfo.clothesID == PC.mapUserInfo.clothesID)
            isCanDel_ZX = false;
        if(mapPc.mapUserInfo.weaponID == PC.mapUserInfo.weaponID)
            isCanDel_WQ = false;
        if(mapPc.mapUserInfo.mountID == PC.mapUserInfo.mountID)
            isCanDel_ZJ = false;
        if(isCanDel_ZX)
            deleteLStackSrc(mapPc.mapUserInfo.clothesID);
        if(isCanDel_WQ)
            deleteLStackSrc(mapPc.mapUserInfo.weaponID);
        if(isCanDel_ZJ)
            deleteLStackSrc(mapPc.mapUserInfo.mountID);
    }

    /**
     * Rebuilds the draw list each frame: the player (unless hidden), then NPCs, then other
     * players. Each other player is advanced along its path first. One that is idle with no path
     * left is removed: its art is freed and its slot cleared. The loop stops at the first null
     * slot.
     */
    private static void paintSort()
    {
        initStackRole();
        if(PC.mapUserInfo.hauntType != 255)
            putIntoStackRole(PC.mapUserInfo);
        paintNPC();
        for(int i = 0; i < 24; i++)
        {
            if(mapPcList[i] == null)
                break;
            if(mapPcList[i].mapUserInfo.ID == 0)
                continue;
            npcAutoMove(mapPcList[i]);
            if(mapPcList[i].mapUserInfo.hauntType != 0 || mapPcList[i].autoPathFindingStep != -1)
            {
                putIntoStackRole(mapPcList[i].mapUserInfo);
                continue;
            }
            isCanDelActByPc(mapPcList[i]);
            memset(mapPcList[i]);
        }

    }

    /**
     * Draws the map without roles or effects; with no tile grid loaded it fills the paint window
     * with colour 0 instead.
     */
    static final protected void map_paintMapOnly()
    {
        if(map.tile_x_count == 0 || map.tile_y_count == 0)
        {
            xy_drawRect(mapPaintWin.x, mapPaintWin.y, mapPaintWin.w, mapPaintWin.h, 0);
            return;
        } else
        {
            paintTile();
            paintAnimationApp(map.animationAppOBJ, map.animationAppOBJCount);
            paintAnimationApp(map.animationAppNPC, map.animationAppNPCCount);
            map_paintMiniMap();
            return;
        }
    }

    static final protected void map_to_arena_paint()
    {
        xy_drawRect(mapPaintWin.x, mapPaintWin.y + mapPaintWin.h / 2, mapPaintWin.w, mapPaintWin.h / 4, 0);
        drawTextCenter5Rect(XIYOU_LOADSTR(262), mapPaintWin.x + mapPaintWin.w / 2, mapPaintWin.y + mapPaintWin.h / 2 + 6, mapPaintWin, 0xffff00, 0xff0000);
    }

    /**
     * Draws the transition as a rectangle growing from mapToMapPos by interludeStep² × distance /
     * window width on each side. With a 240-wide window centred at 120, step 2 gives 4 × 120 / 240
     * = 2 pixels per side, and step 17 gives 289 × 120 / 240 = 144.
     */
    static final protected void map_to_map_paint()
    {
        int mapWinX = 0;
        int mapWinY = 0;
        int mapWinW = 0;
        int mapWinH = 0;
        int disT = mapToMapPosY - mapPaintWin.y;
        int disB = (mapPaintWin.y + mapPaintWin.h) - mapToMapPosY;
        int disL = mapToMapPosX - mapPaintWin.x;
        int disR = (mapPaintWin.x + mapPaintWin.w) - mapToMapPosX;
        int per = interludeStep * interludeStep;
        int uOffT = per * disT / mapPaintWin.w;
        int uOffB = per * disB / mapPaintWin.w;
        int uOffL = per * disL / mapPaintWin.w;
        int uOffR = per * disR / mapPaintWin.w;
        if(uOffT < 0)
            uOffT = 0;
        if(uOffB < 0)
            uOffB = 0;
        if(uOffL < 0)
            uOffL = 0;
        if(uOffR < 0)
            uOffR = 0;
        mapWinX = mapToMapPosX - uOffL;
        mapWinY = mapToMapPosY - uOffT;
        mapWinW = uOffL + uOffR;
        mapWinH = uOffT + uOffB;
        if(mapWinY < mapPaintWin.y)
            mapWinY = mapPaintWin.y;
        // Once the rectangle is taller than the paint window, it is clipped to it and the top UI
        // bar is drawn again over it.
        if(mapWinH > mapPaintWin.h)
        {
            mapWinH = mapPaintWin.h;
            paintMapUi_topArea();
        }
        if(mapChange_type == 128)
            xy_drawRect(mapWinX, mapWinY, mapWinW, mapWinH, 3046896);
        else
            xy_drawRect(mapWinX, mapWinY, mapWinW, mapWinH, 0);
        map_paint_menu_all();
        interludeStep++;
        // At step 18 the transition holds. Type 128 switches to state 6. Otherwise it enters the
        // map state once IsCanGoMap is set, or shows a waiting animation until then.
        if(interludeStep >= 18)
        {
            interludeStep = 18;
            if(mapChange_type == 128)
                change_GameState(6);
            else
            if(IsCanGoMap)
            {
                change_GameState(7);
                IsCanGoMap = false;
            } else
            {
                paintAction(9900011, 0, xiyou_update, 0, SCREEN_CENTRE_X, SCREEN_CENTRE_Y, true);
            }
        }
    }

    /**
     * Prepares the flying interlude. Clouds return to their starts. The player's copy flies from
     * (10,220) to (100,220) at 4 pixels a step. Other fliers alternate sides: even ones start at
     * −40 and head to 280 at speed 6, odd ones go the other way at speed 6-11. Each gets a random
     * y from 160 to 279.
     */
    static final protected void map_setToMapFly()
    {
        memset(cloudsArray);
        for(int i = 0; i < 4; i++)
        {
            cloudsArray[i].map_x = pos_x[i];
            cloudsArray[i].map_y = pos_y[i];
            cloudsArray[i].map_destination_x = destination_x[i];
            cloudsArray[i].map_destination_y = destination_y[i];
        }

        mapChangeFlying.PC.name = PC.mapUserInfo.name;
        mapChangeFlying.PC.aircraftID = mapChangeFlying.aircraftID;
        mapChangeFlying.PC.clothesID = PC.mapUserInfo.clothesID;
        mapChangeFlying.PC.weaponID = PC.mapUserInfo.weaponID;
        mapChangeFlying.PC.origin_x = 10;
        mapChangeFlying.PC.origin_y = 220;
        mapChangeFlying.PC.destination_x = 100;
        mapChangeFlying.PC.destination_y = 220;
        mapChangeFlying.PC.speed = 4;
        for(int i = 0; i < mapChangeFlying.flyPlayersSUM && i < 8; i++)
        {
            mapChangeFlying.player[i].origin_x = i % 2 != 0 ? 280 : -40;
            mapChangeFlying.player[i].origin_y = random(120) + 160;
            mapChangeFlying.player[i].destination_x = i % 2 != 0 ? -40 : 280;
            mapChangeFlying.player[i].destination_y = mapChangeFlying.player[i].origin_y;
            mapChangeFlying.player[i].speed = i % 2 != 0 ? random(6) + 6 : 6;
        }

        interludeStep = 0;
    }

    /**
     * Advances one flier a step and draws its aircraft, rider and name; returns true once it has
     * reached its destination.
     */
    private static boolean paintFlyingSkyRole(FlyingRole flyRole)
    {
        boolean isMoveOK = autoMove(flyRole, flyRole.destination_x, flyRole.destination_y, flyRole.speed);
        int iOffy = paintAircraft(flyRole.aircraftID, 0, 0, flyRole.origin_x, flyRole.origin_y);
        paintWeaponAndPC(flyRole.clothesID, flyRole.weaponID, 0, xiyou_update, 0, flyRole.origin_x, flyRole.origin_y + iOffy);
        drawTextCenter5Rect(flyRole.name, flyRole.origin_x, (flyRole.origin_y + iOffy) - 16, mapPaintWin, 0xffffff, 0);
        return isMoveOK;
    }

    /**
     * Phase one runs for 100 frames, or longer until IsCanGoMap is set: clouds drift and loop, and
     * during cloud 1 the next other flier and the player are drawn between the cloud layers. Phase
     * two advances map_initMapStep once per frame; when it returns 100, the art and GIF caches are
     * freed and the map state starts.
     */
    static final protected void map_to_map_fly_paint()
    {
        xy_drawRect(mapPaintWin.x, mapPaintWin.y, mapPaintWin.w, mapPaintWin.h, 3046896);
        if(interludeStep >= 100 && IsCanGoMap)
        {
            int step = map_initMapStep();
            if(step >= 100)
            {
                destroyLStackSrc();
                destroyGifDB();
                change_GameState(7);
                IsCanGoMap = false;
            } else
            {
                paintFlyingSkyRole(mapChangeFlying.PC);
            }
        } else
        {
            for(int i = 0; i < 4; i++)
            {
                boolean isMoveOk = autoMove(cloudsArray[i], cloudsArray[i].map_destination_x, cloudsArray[i].map_destination_y, speed[i]);
                if(isMoveOk)
                {
                    cloudsArray[i].map_x = pos_x[i];
                    cloudsArray[i].map_y = pos_y[i];
                    cloudsArray[i].map_destination_x = destination_x[i];
                    cloudsArray[i].map_destination_y = destination_y[i];
                }
                Object ixy_img_data = getDataFormGifDB(519005, 84, 23);
                bitmapShowDACTrans(ixy_img_data, cloudsArray[i].map_x, cloudsArray[i].map_y, 84, 84, 23, 0, 0, 0, 63519);
                if(i != 1)
                    continue;
                if(mapChangeFlying.playersIndex < mapChangeFlying.flyPlayersSUM && mapChangeFlying.playersIndex < 8)
                {
                    boolean isMoveOK = paintFlyingSkyRole(mapChangeFlying.player[mapChangeFlying.playersIndex]);
                    if(isMoveOK)
                        mapChangeFlying.playersIndex++;
                }
                paintFlyingSkyRole(mapChangeFlying.PC);
            }

            interludeStep++;
        }
        map_paintMiniMap();
        map_paint_menu_all();
    }

    /**
     * Only in the map state, sets and returns whether the task help bar is needed: help text type
     * 2 with text present.
     */
    static final protected boolean map_updateHelpTxt()
    {
        boolean isHelp = false;
        if(getGameState() == 7)
        {
            taskAutoRouting_isNeedTask = false;
            if(taskbar_xy_help_txt_type == 2 && taskbar_xy_has_help_txt && getGameState() == 7)
                taskAutoRouting_isNeedTask = true;
            isHelp = taskAutoRouting_isNeedTask;
        }
        return isHelp;
    }

    /**
     * Draws one map frame. It applies any zoom in progress and swaps in the scaled windows. It
     * moves the player and handles a pending tap. It draws in depth order and checks tile events.
     * Then it restores the windows and draws the UI, mini-map and transition checks.
     */
    static final protected void map_paint()
    {
        xy_drawRect(mapPaintWin.x, mapPaintWin.y, mapPaintWin.w, mapPaintWin.h, 0);
        isNeedShowName++;
        if(isNeedShowName >= 255)
            isNeedShowName = 0xff;
        // States 123 and 321 zoom in or out by 0.25 every frame; setMapScale changes the state
        // when a limit or a whole-number scale is reached, which stops the zoom.
        if(MAP_SCALE_STATE == 123)
            setMapScale(MAP_SCALE_TMP + 0.25F);
        else
        if(MAP_SCALE_STATE == 321)
            setMapScale(MAP_SCALE_TMP - 0.25F);
        float temp_scale = MAP_SCALE;
        MAP_SCALE = MAP_SCALE_TMP;
        IS_PAINT_MAP = true;
        mapPaintWin_bak.setRect(mapPaintWin);
        mapPaintWin.setRect(mapPaintWin_temp);
        mapWin_bak.setRect(mapWin);
        mapWin.setRect(mapWin_temp);
        // The view looks 48 pixels above a flying player and 24 above a walking one.
        int offy = 48;
        if(PC.mapUserInfo.aircraftID == 0)
        {
            if(onKeyPress > 0)
                keypressMove();
            else
            if(onKeyPress == 0 && PC.autoPathFindingStep >= 0)
            {
                isAutoRouting = true;
                npcAutoMove(PC);
            }
            offy = 24;
        }
        setMapWinFocus(PC.mapUserInfo.map_x, PC.mapUserInfo.map_y, offy);
        // A stored tap is converted to scaled-window units. The NPC focus marker and the focus
        // button both trigger the NPC talk. Any other tap becomes a new route, unless
        // breakAutoRouting shows its prompt instead.
        if(onMouseUp_x >= 0 && onMouseUp_y >= 0)
        {
            int xTmp = onMouseUp_x;
            int yTmp = onMouseUp_y;
            yTmp -= 32;
            xTmp = (int)(xTmp * MAP_SCALE_MAX / MAP_SCALE_TMP);
            yTmp = (int)(yTmp * MAP_SCALE_MAX / MAP_SCALE_TMP);
            if(isKeyPressNpc(xTmp, yTmp))
            {
                doTileEvent(false);
            } else
            if(isInRectangle(getRectTemp(rectNpcFocus.x, rectNpcFocus.y, (int)(46F * MAP_SCALE_MAX / MAP_SCALE_TMP), (int)(38F * MAP_SCALE_MAX / MAP_SCALE_TMP)), xTmp, yTmp))
            {
                doTileEvent(false);
            } else
            if(!breakAutoRouting())
            {
                PC.mapUserInfo.map_destination_x = getMapXByScreenPosX(xTmp);
                PC.mapUserInfo.map_destination_y = getMapYByScreenPosY(yTmp);
                setPCdestination(PC.mapUserInfo.map_destination_x, PC.mapUserInfo.map_destination_y);
                map_auto_routing();
            }
            onMouseUp_x = -1;
            onMouseUp_y = -1;
        }
        // Order matters: ground layers first, then depth-sorted bodies, NPC-layer animations,
        // flyers, labels over all bodies, and finally effects. Tile events run last so
        // rectNpcFocus is set for paintMapFocusBT and the next frame's tap test.
        paintHelpArrowsGif();
        paintTile();
        paintAnimationApp(map.animationAppOBJ, map.animationAppOBJCount);
        paintMapDoor();
        gif_paintArray(1);
        paintSort();
        if(isNeedShowName >= 0)
            setRoleShowName();
        paintLStackRole(0);
        paintAnimationApp(map.animationAppNPC, map.animationAppNPCCount);
        paintFlyRole();
        paintLStackRole(1);
        gif_paintArray(0);
        paintMapDoorMiniPic();
        doTileEvent(true);
        IS_PAINT_MAP = false;
        xiyou_Manager.getAbility_Drawable().setMapShow();
        // From here on, drawing uses the unscaled screen windows again, so UI elements keep their
        // size whatever the zoom.
        mapPaintWin.setRect(mapPaintWin_bak);
        mapWin.setRect(mapWin_bak);
        MAP_SCALE = temp_scale;
        if(taskAutoRouting_isNeedTask)
        {
            if(xiyou_reFresh == 200)
                map_updateHelpTxt();
            if(taskbar_npcId != 0)
            {
                img_Draw(83, SCREEN_CENTRE_X - 160, mapPaintWin.y, 0, 0, 0);
                int textRoll = 10;
                if(SCREEN_WIDTH > 240)
                    textRoll = 16;
                // Help text longer than 10 characters (16 on screens wider than 240) scrolls right
                // to left with the frame counter; shorter text is centred.
                if(taskbar_xy_help_text.length() > textRoll)
                    drawTextCenter2(taskbar_xy_help_text, SCREEN_WIDTH - xiyou_update % 240, 34, 0xffffff, 0);
                else
                    drawTextCenter2(taskbar_xy_help_text, SCREEN_CENTRE_X, 34, 0xffffff, 0);
                img_Draw(85, -2, mapPaintWin.y, 0, 0, 0);
            }
        }
        gif_paintArray(2);
        paintMapName();
        map_paint_menu_all();
        paintMapFocusBT();
        paintMapUi_topArea();
        map_paintMiniMap();
        // The map-info request 207 is sent once, two seconds after the map was entered.
        if(!isReqMapInfo && mrc_getUptime() - mapInfo.beginTimeRecord > 2000)
        {
            sendXiyouNullData(207, false);
            isReqMapInfo = true;
        }
        paintMapChange();
        if(taskAutoRouting_isDoTask || xiyou_net_wait)
            paintAction(9900011, 0, xiyou_update, 0, SCREEN_CENTRE_X, mapPaintWin.y + mapPaintWin.h / 2 + 12 + 24, true);
        // The player's hint and position are reported on frame 20 of every 420.
        if(xiyou_update % 420 == 20)
            sendXiyouIntData(200, PC.mapUserInfo.hint, PC.mapUserInfo.map_x, PC.mapUserInfo.map_y, 0, 0, false);
        if(xiyou_reFresh == 200)
            xiyou_reFresh = 100;
    }

    /**
     * Draws the bottom menu images in the map and transition states, and the zoom button image
     * that matches the zoom state.
     */
    static final protected void map_paint_menu_all()
    {
        if(getGameState() != 7 && getGameState() != 5 && getGameState() != 6)
            return;
        int mapWinBottom = mapPaintWin.y + mapPaintWin.h;
        int mapWinRight = mapPaintWin.x + mapPaintWin.w;
        img_Draw(78, 0, mapWinBottom - 18, 0, 0, 0);
        img_Draw(79, 60, mapWinBottom - 25, 0, 0, 0);
        if(MAP_SCALE_STATE == 1)
            img_Draw(81, mapWinRight - 35, mapWinBottom - 36, 0, 0, 0);
        else
        if(MAP_SCALE_STATE == 3 || MAP_SCALE_STATE == 31)
            img_Draw(80, mapWinRight - 35, mapWinBottom - 36, 0, 0, 0);
    }

    /**
     * Scales map pixels onto the 40x40 mini-map: on a 1200-pixel-wide map, x 600 lands 40 × 600 /
     * 1200 = 20 pixels in. Markers are drawn only in the map state: players grey, NPCs with a hint
     * blinking, enemies red, roleType 2 orange, doors with an icon, and the local player last so
     * its icon is on top.
     */
    static final protected void map_paintMiniMap()
    {
        if(getGameState() != 7 && getGameState() != 5 && getGameState() != 6 && getGameState() != 20)
            return;
        int color = 0xf800;
        if(SCREEN_WIDTH == 320)
            drawTextCenterB(mapInfo.name, 215, 10, 0xffff00);
        img_Draw(82, SCREEN_WIDTH - 65, 0, 0, 0, 0);
        if(map.map_px_width <= 0 || map.map_px_height <= 0 || getGameState() != 7)
            return;
        miniMap.x = (SCREEN_WIDTH - 65) + 20;
        for(int i = 0; i < 24; i++)
        {
            if(mapPcList[i].mapUserInfo.ID == 0)
                continue;
            int pc_x = mapPcList[i].mapUserInfo.map_x;
            int pc_y = mapPcList[i].mapUserInfo.map_y;
            pc_x = miniMap.x + miniMap.w * pc_x / map.map_px_width;
            pc_y = miniMap.y + miniMap.h * pc_y / map.map_px_height;
            xy_drawRect(pc_x, pc_y, 3, 3, 0xcccccc);
        }

        for(int i = 0; i < mapNpcList_npcListSize; i++)
        {
            if(mapNpcList_npcList[i].ID == 0)
                continue;
            if(mapNpcList_npcList[i].hauntType != 0)
                continue;
            int pc_x = mapNpcList_npcList[i].map_x;
            int pc_y = mapNpcList_npcList[i].map_y;
            pc_x = miniMap.x + miniMap.w * pc_x / map.map_px_width;
            pc_y = miniMap.y + miniMap.h * pc_y / map.map_px_height;
            if(mapNpcList_npcList[i].hint > 5000000)
            {
                xy_drawRect(pc_x, pc_y, 4, 4, 0xffff00);
                if(xiyou_update % 4 >= 1)
                    xy_drawRect(pc_x, pc_y, 4, 4, color);
            } else
            if(mapNpcList_npcList[i].roleType == 1)
                xy_drawRect(pc_x, pc_y, 3, 3, 0xff0000);
            else
            if(mapNpcList_npcList[i].roleType == 2)
                xy_drawRect(pc_x, pc_y, 4, 4, 16744192);
        }

        for(int i = 0; i < mapInfo.mapDoorCount; i++)
        {
            int pc_x = mapInfo.mapDoor[i].mapDoorX;
            int pc_y = mapInfo.mapDoor[i].mapDoorY;
            pc_x = miniMap.x + miniMap.w * pc_x / map.map_px_width;
            pc_y = miniMap.y + miniMap.h * pc_y / map.map_px_height;
            img_DrawTransMap(84, pc_x, pc_y, 4, 4, 0, 16, 0);
        }

        int pc_x = miniMap.x + PC.mapUserInfo.map_x * miniMap.w / map.map_px_width;
        int pc_y = miniMap.y + PC.mapUserInfo.map_y * miniMap.h / map.map_px_height;
        img_DrawTransMap(84, pc_x, pc_y, 4, 4, 0, 20, 0);
    }

    /**
     * Draws the notification icon and its two blinking parts; notify_type picks the source
     * offsets, and 0 draws nothing.
     */
    static final protected void map_paintSYS_MSG()
    {
        int img_sx = 24;
        int img2_sx = 14;
        if(notify_type == 0)
            return;
        switch(notify_type)
        {
        case 2: // '\002'
            img_sx = 0;
            img2_sx = 0;
            break;

        case 3: // '\003'
            img_sx = 48;
            img2_sx = 28;
            break;

        default:
            break;
        }
        img_DrawTransMap(63, 144, 8, 24, 21, 0, img_sx, 0);
        img_DrawTransMap(64, 162, 4, 14, 14, 0, img2_sx, xiyou_update / 3 % 2 != 0 ? 14 : 0);
        img_DrawTransMap(65, 165, 17, 7, 10, 0, xiyou_update / 2 % 2 != 0 ? 7 : 0, 0);
    }

    /**
     * Tries up to 16 random tiles in the area under the viewport and puts the player at the centre
     * of the first walkable one.
     */
    static final protected void map_resetMyPos()
    {
        for(int i = 0; i < 16; i++)
        {
            int indexMapPos = random(MAP_TILE_SCREEN_X_SUM * MAP_TILE_SCREEN_Y_SUM);
            int new_player_x = mapWin.x / 24 + indexMapPos / MAP_TILE_SCREEN_X_SUM;
            int new_player_y = mapWin.y / 24 + indexMapPos % MAP_TILE_SCREEN_X_SUM;
            if(isCanMove(new_player_y, new_player_x))
            {
                PC.mapUserInfo.map_x = new_player_x * 24 + 12;
                PC.mapUserInfo.map_y = new_player_y * 24 + 12;
                return;
            }
        }

        PC.mapUserInfo.map_x = mapWin.x / 24 + MAP_TILE_SCREEN_X_SUM / 2;
        PC.mapUserInfo.map_y = mapWin.y / 24 + MAP_TILE_SCREEN_Y_SUM / 2;
    }

    /**
     * True when a different map is entered, or when the same multi-part map shows a different
     * sub-rectangle.
     */
    static private boolean isChangMap()
    {
        boolean bChangeMap;
        if(map.mapID == mapInfo.ID)
            if(!mapInfo.isMultiMap)
                bChangeMap = false;
            else
            if(map.startTileX == mapInfo.startTileX && map.startTileY == mapInfo.startTileY && map.endTileX == mapInfo.endTileX && map.endTileY == mapInfo.endTileY)
                bChangeMap = false;
            else
                bChangeMap = true;
        else
            bChangeMap = true;
        return bChangeMap;
    }

    static final protected int map_getMapId()
    {
        return map.mapID;
    }

    /**
     * Takes the spawn point from mapInfo only on a real map change; otherwise the player keeps the
     * current position.
     */
    static final protected void map_setMyPos()
    {
        if(isChangMap())
        {
            PC.mapUserInfo.map_x = mapInfo.map_x;
            PC.mapUserInfo.map_y = mapInfo.map_y;
        }
    }

    /**
     * Tries the tiles listed in pos, in order, around the player's destination tile; the first
     * walkable one moves the destination by whole tiles (row for x, col for y). Returns false when
     * none is walkable.
     */
    private static boolean searchPoint(int pos[], int length)
    {
        boolean isMove = false;
        for(int i = 0; i < length; i++)
        {
            int nextMove_x = getPositionRow(PC.mapUserInfo.map_destination_x);
            int nextMove_y = getPositionCol(PC.mapUserInfo.map_destination_y);
            if(isCanMove(nextMove_y + col[pos[i]], nextMove_x + row[pos[i]]))
            {
                Map_User_Info map_user_info = PC.mapUserInfo;
                map_user_info.map_destination_y += col[pos[i]] * 24;
                Map_User_Info map_user_info1 = PC.mapUserInfo;
                map_user_info1.map_destination_x += row[pos[i]] * 24;
                isMove = true;
                break;
            }
        }

        return isMove;
    }

    /**
     * Moves an unwalkable destination to a nearby walkable tile. isTop is true when the
     * destination lies below the player, so its upper side, the side facing the player, is tried
     * first. Round one checks the three adjacent tiles on each side; round two extends to the
     * outer ring.
     */
    private static void findBestPos()
    {
        boolean isTop = false;
        boolean isDown = false;
        boolean isLeft = false;
        boolean isRight = false;
        isTop = PC.mapUserInfo.map_y < PC.mapUserInfo.map_destination_y;
        isDown = PC.mapUserInfo.map_y > PC.mapUserInfo.map_destination_y;
        isLeft = PC.mapUserInfo.map_x < PC.mapUserInfo.map_destination_x;
        isRight = PC.mapUserInfo.map_x > PC.mapUserInfo.map_destination_x;
        int length[] = {
            3, 8
        };
        for(int i = 0; i < length.length; i++)
        {
            if(isTop && searchPoint(top, length[i]))
                break;
            if(isDown && searchPoint(down, length[i]))
                break;
            if(isLeft && searchPoint(left, length[i]))
                break;
            if(isRight && searchPoint(right, length[i]))
                break;
            if(!isTop && searchPoint(top, length[i]))
                break;
            if(!isDown && searchPoint(down, length[i]))
                break;
            if(!isLeft && searchPoint(left, length[i]))
                break;
            if(isRight || !searchPoint(right, length[i]))
                continue;
            break;
        }

    }

    /**
     * A flying player only replays the aircraft effect. On foot, an unwalkable destination is
     * moved first, a path is built, and onKeyPress 0 makes map_paint follow it.
     */
    static final protected void map_auto_routing()
    {
        if(PC.mapUserInfo.aircraftID != 0)
        {
            map_setAircraft(PC.mapUserInfo, PC.mapUserInfo.aircraftID);
        } else
        {
            if(!isCanMove(PC.mapUserInfo.map_destination_y / 24, PC.mapUserInfo.map_destination_x / 24))
                findBestPos();
            autoPathfinding(PC);
            onKeyPress = 0;
        }
    }

    /**
     * Answers the pending notification by its type with request 1023, 1171 or 91 and clears it;
     * other types are left pending.
     */
    private static void oppenSysMsg()
    {
        switch(notify_type)
        {
        case 1: // '\001'
        case 2: // '\002'
            notify_type = 0;
            sendXiyouIntData(1023, notify_fuserid, 0, 0, 0, 0, true);
            break;

        case 3: // '\003'
            notify_type = 0;
            sendXiyouIntData(1171, 2, 0, 0, 0, 0, true);
            break;

        case 5: // '\005'
            notify_type = 0;
            sendXiyouIntData(91, notify_fuserid, 0, 0, 0, 0, true);
            break;

        default:
            break;
        }
    }

    private static void show_QMENU_Box()
    {
        xyQmenu.isShow = true;
        xyQmenu.x = 25;
        xyQmenu.bg_y = 0;
        xyQmenu.draw_OK = 0;
        xyQmenu.sel = 0;
    }

    /**
     * Selection 0 of the client message box stops routing; any other selection leaves it running.
     */
    static final protected void map_closeClientMsgBox(int seleIndex)
    {
        if(seleIndex == 0)
            closeAutoRouting();
    }

    /**
     * A player at level 10 or below on an active task route is asked to confirm before the route
     * is broken, and true tells the caller to drop the input. Anyone else has routing stopped at
     * once and gets false.
     */
    private static boolean breakAutoRouting()
    {
        if(taskAutoRouting_isAutoRouting && isAutoRouting && PC.mapUserInfo.level <= 10)
        {
            showClientMsgBox(XIYOU_LOADSTR(213), XIYOU_LOADSTR(214), XIYOU_LOADSTR(215), 800);
            return true;
        } else
        {
            closeAutoRouting();
            return false;
        }
    }

    /**
     * Asks the server (request 231) for a route to the task NPC unless one is already being
     * followed; taskAutoRouting_isDoTask shows the waiting animation in map_paint meanwhile.
     */
    private static void doAutoRouting()
    {
        if(taskAutoRouting_isNeedTask && (!taskAutoRouting_isAutoRouting || !isAutoRouting))
        {
            taskAutoRouting_isDoTask = true;
            sendXiyouIntData(231, taskbar_npcId, 0, 0, 0, 0, true);
        }
    }

    /**
     * Handles map input after the chat area has seen it. Nothing else happens while waiting on the
     * network, hidden, changing map or flying. Any accepted input makes the destination marker
     * play once and disappear.
     */
    static final protected void map_WinKeyHandler(int keyCode, int keyType, int mx, int my)
    {
        chatArea_WinKeyHandler(keyCode, keyType, mx, my);
        if(xiyou_net_wait || PC.mapUserInfo.hauntType == 255 || mapChange_type != 0 || PC.mapUserInfo.aircraftID != 0)
            return;
        GIF iGIF = gif_getInArray(9900004);
        if(iGIF != null)
        {
            iGIF.loop = 1;
            iGIF.isAutoDel = true;
        }
        if(keyType == 1)
        {
            breakAutoRouting();
            return;
        }
        if(keyType == 14)
            return;
        // Key type 12 inside the map area is turned into a direction by getDirection and
        // re-dispatched as key type 0 with code direction + 11.
        if(keyType == 12)
        {
            if(my > mapPaintWin.y + 22 && my < (mapPaintWin.y + mapPaintWin.h) - 36)
            {
                int iDirection = getDirection(mapPaintWin, mx, my);
                iDirection += 11;
                map_WinKeyHandler(0, 0, iDirection, 0);
            }
        } else
        if(keyType == 3)
        {
            if(isInRectangle(getRectTemp(SCREEN_WIDTH - 34, (mapPaintWin.y + mapPaintWin.h) - 36, 34, 36), mx, my))
            {
                if(MAP_SCALE_STATE == 1)
                    MAP_SCALE_STATE = 123;
                else
                if(MAP_SCALE_STATE == 3 || MAP_SCALE_STATE == 31)
                    MAP_SCALE_STATE = 321;
            } else
            if(isInRectangle(getRectTemp(139, 0, 37, 32), mx, my))
                oppenSysMsg();
            else
            if(my < 32)
            {
                if(mx < 180)
                    change_MapSubState(2);
                else
                    change_MapSubState(3);
            } else
            if(my > chatRoom.AREA_Y - 16 && my < chatRoom.AREA_Y + 22 && mx < 100)
            {
                if(mx < 50)
                    change_MapSubState(1);
                else
                    show_QMENU_Box();
            } else
            if(taskAutoRouting_isNeedTask && isInRectangle(getRectTemp(0, mapPaintWin.y, mapPaintWin.w, 30), mx, my))
                doAutoRouting();
            else
            if(my >= 32 && my < chatRoom.AREA_Y - 20)
            {
                int iMouseUp_x = mx;
                int iMouseUp_y = my + mapPaintWin.y;
                onMouseUp_x = iMouseUp_x;
                onMouseUp_y = iMouseUp_y;
            }
        } else
        if(keyType == 0)
            switch(mx)
            {
            case 20: // '\024'
                doTileEvent(false);
                break;

            case 13: // '\r'
            case 14: // '\016'
            case 15: // '\017'
            case 12: // '\f'
                if(!breakAutoRouting())
                {
                    PC.mapUserInfo.actionID = 2;
                    move_to = mx;
                    onKeyPress = mx;
                }
                break;

            case 5: // '\005'
                doAutoRouting();
                break;

            case 17: // '\021'
            case 30: // '\036'
                change_MapSubState(1);
                break;

            case 1: // '\001'
                change_MapSubState(2);
                break;

            case 2: // '\002'
                oppenSysMsg();
                break;

            case 3: // '\003'
                change_MapSubState(3);
                break;

            case 10: // '\n'
                change_MapSubState(5);
                break;

            case 6: // '\006'
                show_QMENU_Box();
                break;

            case 4: // '\004'
                sendXiyouNullData(1150, true);
                break;

            case 18: // '\022'
                if(chatRoom.type != 0)
                {
                    xy_init_ChatInput();
                    change_GameState(21);
                }
                break;
            }
    }

    static final protected void map_destroyMapInfo()
    {
        memset(mapInfo);
    }

    /**
     * Frees each NPC's clothes art and empties the list. The list is set to null, so it must be
     * rebuilt before anything walks it again.
     */
    static final protected void map_destroyMapNpcUpdateList()
    {
        for(int i = 0; i < mapNpcList_npcListSize; i++)
        {
            mapNpcList_npcList[i].dialogue = "";
            deleteLStackSrc(mapNpcList_npcList[i].clothesID);
        }

        mapNpcList_npcListSize = 0;
        memset(mapNpcList_npcList);
        mapNpcList_npcList = null;
    }

    /**
     * Drops image data and animation frames before clearing the map record.
     */
    static final protected void map_destroyMap()
    {
        for(int i = 0; i < map.imgNameCount; i++)
            map.bmpInfo[i].pData = null;

        for(int i = 0; i < map.animationCount; i++)
        {
            for(int j = 0; j < map.animation[i].frameCount; j++)
                map.animation[i].frame[j].moduleApp = null;

            map.animation[i].frame = null;
        }

        memset(map);
    }

    /**
     * Clears per-map runtime data: key state, other players, draw lists, GIFs, and the GIF and art
     * caches.
     */
    static final protected void map_destroyData()
    {
        onKeyPress = -1;
        memset(mapPcList);
        initStackRole();
        gif_initArray();
        destroyGifDB();
        destroyLStackSrc();
    }

    static final protected void map_destroy()
    {
        map_destroyMap();
        map_destroyData();
        rm_resFreeBmpsByPrio(23);
    }

    /**
     * Keeps auto-path following alive (onKeyPress 0); otherwise stops key walking when a message
     * box closes.
     */
    static final protected void map_close_MSG_Box()
    {
        if(onKeyPress == 0)
        {
            return;
        } else
        {
            onKeyPress = -1;
            PC.mapUserInfo.actionID = 0;
            return;
        }
    }

    /**
     * If the map file is missing, requests its download (702) and switches to state 17 with
     * backState recorded, then returns false.
     */
    static final protected boolean map_checkMapFile(int mapID, int backState)
    {
        boolean bIsExist = false;
        if(!file_checkFile(null, mapID, ".xym"))
        {
            sendData.p1 = mapID;
            sendXiyou(702);
            downloadFile.backState = backState;
            change_GameState(17);
        } else
        {
            bIsExist = true;
        }
        return bIsExist;
    }

    /**
     * Loads the map in one step per call and returns progress as a percentage. Step 0 stays at 0
     * while the file is missing. Steps 1-3 parse, place the player and reset flags. Steps 4-11
     * preload player art, 12-32 NPC art, 33 the remaining NPCs, and 34 resets the GIFs. After step
     * n runs, the result is 3(n+1) − 3, e.g. 99 after step 33, and 100 from step 34 on.
     */
    static final protected int map_initMapStep()
    {
        int loadState = 0;

        switch(mapInitStep)
        {
        case 0: // '\0'
            if(!map_checkMapFile(mapInfo.ID, 8))
            {
                mapInitStep = 0;
                return loadState;
            } else
            {
                map_setMapWinRect(SCREEN_WIDTH, MAP_WIN_H);
                map_setMapPaintWin(0, 32, mapWin.w, mapWin.h);
            }
            break;

        case 1: // '\001'
            map_loadMap(mapInfo.ID);
            break;

        case 2: // '\002'
            // After parsing, a player standing on a blocked tile is moved, the entrance effect
            // starts for flying or in-place changes, and the door preview images are loaded ahead
            // of use.
            if(!isCanMove(PC.mapUserInfo.map_y / 24, PC.mapUserInfo.map_x / 24))
                map_resetMyPos();
            if(map.mapID != mapInfo.ID)
                map.mapID = mapInfo.ID;
            if(mapChange_type != 0 && mapChange_type != 3)
                map_change(true);
            mapChange_type = 0;
            int doorIndex = 0;
            do
            {
                if(doorIndex >= mapInfo.mapDoorCount)
                    break;
                if(!mapInfo.mapDoor[doorIndex].notChangMap)
                    getDataFormGifDB(160000 + mapInfo.mapDoor[doorIndex].mapDoorID, 50, 50);
                doorIndex++;
            } while(true);
            break;

        case 3: // '\003'
            isReqMapInfo = false;
            isNeedShowName = 0;
            onKeyPress = -1;
            break;

        case 34: // '\"'
            gif_initArray();
            break;
        case 33: // '!'
            for(int npcIndex = 20; npcIndex < mapNpcList_npcListSize; npcIndex++)
            {
                if(mapNpcList_npcList[npcIndex].ID == 0)
                    continue;
                getACTFormLStackSrc(mapNpcList_npcList[npcIndex].clothesID);
            }

            break;
        case 4: // '\004'
        case 5: // '\005'
        case 6: // '\006'
        case 7: // '\007'
        case 8: // '\b'
        case 9: // '\t'
        case 10: // '\n'
        case 11: // '\013'
            int pcIndex = mapInitStep - 4;
            if(mapPcList[pcIndex].mapUserInfo.ID != 0)
                getACTFormLStackSrc(mapPcList[pcIndex].mapUserInfo.clothesID);
            break;
        }
        if(mapInitStep >= 12 && mapInitStep <= 32)
        {
            int npcIndex = mapInitStep - 12;
            if(npcIndex < mapNpcList_npcListSize - 1 && mapNpcList_npcList[npcIndex].ID != 0)
                getACTFormLStackSrc(mapNpcList_npcList[npcIndex].clothesID);
        }
        if(mapInitStep >= 34)
        {
            mapInitStep = 35;
            loadState = 100;
        } else
        {
            ++mapInitStep;
            loadState = 3 * mapInitStep - 3;
        }

        return loadState;
    }

    /**
     * Draws a 100x6 progress bar centred on posx, using the same 3 × step − 3 value clamped to
     * 0-100.
     */
    final protected static void paintInitMapStep(int posx, int posy)
    {
        int size = 100;
        int h = 6;
        int x = posx - 50;
        int y = posy;
        int percentage = 3 * mapInitStep - 3;
        if(percentage > 100)
            percentage = 100;
        else
        if(percentage < 0)
            percentage = 0;
        drawRectBordure_V(x, y, size, h, percentage, 6745087, 102, 0xffffff);
    }

    /**
     * Runs one loading step per frame. The first step shows a random tip from strings 146-162;
     * later steps show the player and the progress bar. The map state starts at 100.
     */
    static final protected void map_paintInitMap()
    {
        if(map_initMapStep() >= 100)
        {
            change_GameState(7);
        } else
        if(mapInitStep == 0)
        {
            xy_drawRect(mapPaintWin.x, mapPaintWin.y, mapPaintWin.w, mapPaintWin.h, 0);
        } else
        {
            if(mapInitStep == 1 || xiyou_reFresh == 200)
            {
                xy_drawRect(mapPaintWin.x, mapPaintWin.y, mapPaintWin.w, mapPaintWin.h, 0);
                int index = xiyou_update % 17 + 146;
                String score = XIYOU_LOADSTR(index);
                drawTextCenter(score, SCREEN_CENTRE_X, (mapPaintWin.y + mapPaintWin.h) - 30, 8229787);
                paint_MapUI_Nothing();
                return;
            }
            xy_drawRect(mapPaintWin.x, mapPaintWin.y, mapPaintWin.w, mapPaintWin.h - 31, 0);
            paintGamePlayer(PC.mapUserInfo, SCREEN_CENTRE_X, (mapPaintWin.y + mapPaintWin.h) - 80);
            paintInitMapStep(SCREEN_CENTRE_X, (mapPaintWin.y + mapPaintWin.h) - 50);
        }
    }

    /**
     * Sets up the windows and resets loading. A different map, or no data, frees the old map and
     * enters the loading state 8. Re-entering the loaded map just restores sizes, any delayed
     * routing, the entry time and the zoom.
     */
    static final protected void map_init()
    {
        map_setMapWinRect(SCREEN_WIDTH, MAP_WIN_H);
        map_setMapPaintWin(0, 32, mapWin.w, mapWin.h);
        mapInitStep = 0;
        if(map.mapID != mapInfo.ID || map.mapData == null)
        {
            if(map.mapData != null)
                map_destroy();
            destroyGifDB();
            onKeyPress = -1;
            change_GameState(8);
        } else
        {
            if(!isReqMapInfo)
                setShowMapName();
            setMapSize();
            if(taskAutoRouting_isNeedDelayRouting)
            {
                map_auto_routing();
                taskAutoRouting_isNeedDelayRouting = false;
            }
            PC.mapUserInfo.actionID = 0;
            mapInfo.beginTimeRecord = mrc_getUptime();
            setMapScale(MAP_SCALE);
        }
    }

    /**
     * Returns the unscaled paint-window top saved by map_paint, valid while the scaled window is
     * swapped in.
     */
    static final public int getMapOffy()
    {
        return mapPaintWin_bak.y;
    }

    /**
     * Clamps the zoom and sets its state: 1 at the minimum, 3 at the maximum, 31 at a whole-number
     * scale unless zooming in. Each window dimension is then multiplied by MAP_SCALE_MAX / scale,
     * so a factor of 2 turns a 240-wide window into 480 map pixels and 22 tiles.
     */
    static final protected void setMapScale(float scale)
    {
        MAP_SCALE_TMP = scale;
        if(MAP_SCALE_TMP <= MAP_SCALE_MIN)
        {
            MAP_SCALE_TMP = MAP_SCALE_MIN;
            if(MAP_SCALE_STATE != 0)
                MAP_SCALE_STATE = 1;
        } else
        if(MAP_SCALE_TMP >= MAP_SCALE_MAX)
        {
            MAP_SCALE_TMP = MAP_SCALE_MAX;
            if(MAP_SCALE_STATE != 0)
                MAP_SCALE_STATE = 3;
        } else
        if(MAP_SCALE_TMP == (int)MAP_SCALE_TMP && MAP_SCALE_STATE != 123)
            MAP_SCALE_STATE = 31;
        printLog("setMapScale MAP_SCALE_TMP=" + MAP_SCALE_TMP);
        MAP_SCALE = MAP_SCALE_TMP;
        mapPaintWin_temp.x = 0;
        mapPaintWin_temp.y = (int)((float)mapPaintWin.y * MAP_SCALE_MAX / MAP_SCALE_TMP);
        mapPaintWin_temp.w = (int)((float)mapPaintWin.w * MAP_SCALE_MAX / MAP_SCALE_TMP);
        mapPaintWin_temp.h = (int)((float)mapPaintWin.h * MAP_SCALE_MAX / MAP_SCALE_TMP);
        mapWin_temp.x = (int)((float)mapWin.x * MAP_SCALE_MAX / MAP_SCALE_TMP);
        mapWin_temp.y = (int)((float)mapWin.y * MAP_SCALE_MAX / MAP_SCALE_TMP);
        mapWin_temp.w = (int)((float)mapWin.w * MAP_SCALE_MAX / MAP_SCALE_TMP);
        mapWin_temp.h = (int)((float)mapWin.h * MAP_SCALE_MAX / MAP_SCALE_TMP);
        MAP_TILE_SCREEN_X_SUM = mapWin_temp.w / 24 + 2;
        MAP_TILE_SCREEN_Y_SUM = mapWin_temp.h / 24 + 2;
        isMapWinMoveX = true;
        isMapWinMoveY = true;
        // A map narrower than the view stops scrolling on that axis and shifts by half the spare
        // tiles: 10 visible tiles and currTileXcount 5 give x = (10 − 5) × 24 / 2 = 60 and w = 6 ×
        // 24 = 144.
        if(map.currTileXcount < MAP_TILE_SCREEN_X_SUM - 2)
        {
            mapWin_temp.x = 0;
            mapPaintWin_temp.x = ((MAP_TILE_SCREEN_X_SUM - 2) - map.currTileXcount) * 24 / 2;
            mapPaintWin_temp.w = (map.currTileXcount + 1) * 24;
            isMapWinMoveX = false;
        }
        if(map.currTileYcount < MAP_TILE_SCREEN_Y_SUM - 2)
        {
            mapWin_temp.y = 0;
            mapPaintWin_temp.y += ((MAP_TILE_SCREEN_Y_SUM - 2) - map.currTileYcount) * 24 / 2;
            mapPaintWin_temp.h = (map.currTileYcount + 1) * 24;
            isMapWinMoveY = false;
        }
    }
}
