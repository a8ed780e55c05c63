package Wifi;

/**
 * Command builders of the Wifi_2 class. Each frame is '$', the device address
 * as two hex characters, the first four password characters, the function
 * code, the request's values and a closing '#'.
 */
public class Wifi_2 {

	public String Password = "1234";
	public int DeviceAddr = 0x01;

	/**
	 * The frame is '$', the address, the password and the function code, then Type as two
	 * characters and '#'. That makes 12 bytes.
	 */
	public void WriteSwitchType(int Type) {
		short IFunc = 0x22;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			// A null Password throws here and the method returns without sending anything. No
			// error reaches the caller.
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		// Only the first four password characters enter the frame. A shorter password leaves the
		// remaining slots as zero bytes, so "12" is sent as '1', '2', 0, 0.
		for (char c : password) {
			if (k < 4) {
				try {
					// The cast keeps only the low eight bits of each char, so characters above
					// 0xFF do not survive intact.
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			// The address is cast to short, so only its low 16 bits are passed on.
			HexToString((short) DeviceAddr, DeviceAddrchar);

			// The buffer is larger than any frame. Only the length passed to SendData is
			// transmitted, so bytes past the '#' are never sent.
			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			char[] Guncmdchar = new char[2];
			HexToString(IFunc, Guncmdchar);
			txbuf[7] = (byte) Guncmdchar[0];
			txbuf[8] = (byte) Guncmdchar[1];

			char[] Guntypecmdchar = new char[2];
			// The int is narrowed to short, which drops any bits above 16 before conversion.
			HexToString((short) Type, Guntypecmdchar);
			txbuf[9] = (byte) Guntypecmdchar[0];
			txbuf[10] = (byte) Guntypecmdchar[1];

			txbuf[11] = '#';
			// The length must match the index after '#'. Here that is 11 + 1 = 12.
			SendData(txbuf, 12);
		} catch (Exception e) {
		}

	}

	/**
	 * This frame carries no values, so '#' follows the function code directly and the frame is 10
	 * bytes long.
	 */
	public void ClearSafetyHistory() {
		short IFunc = 0x1B;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			char[] Guncmdchar = new char[2];
			HexToString(IFunc, Guncmdchar);
			txbuf[7] = (byte) Guncmdchar[0];
			txbuf[8] = (byte) Guncmdchar[1];

			txbuf[9] = '#';
			SendData(txbuf, 10);
		} catch (Exception e) {
		}

	}

	/**
	 * The channel goes in as two characters after the function code, giving a 12-byte frame.
	 */
	public void KotiEnterRegister(int ChannelID) {
		short IFunc = 0x28;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			char[] Guncmdchar = new char[2];
			HexToString(IFunc, Guncmdchar);
			txbuf[7] = (byte) Guncmdchar[0];
			txbuf[8] = (byte) Guncmdchar[1];

			char[] DeviceChannelchar = new char[2];
			HexToString((short) ChannelID, DeviceChannelchar);
			txbuf[9] = (byte) DeviceChannelchar[0];
			txbuf[10] = (byte) DeviceChannelchar[1];

			txbuf[11] = '#';
			SendData(txbuf, 12);
		} catch (Exception e) {
		}

	}

	/**
	 * Module and channel each take two characters after the function code, giving a 14-byte frame.
	 */
	public void KotiContrlDeviceOrGetState(int ModuleID, int ChannelNum) {
		short IFunc = 0x30;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			char[] Guncmdchar = new char[2];
			HexToString(IFunc, Guncmdchar);
			txbuf[7] = (byte) Guncmdchar[0];
			txbuf[8] = (byte) Guncmdchar[1];

			char[] DeviceChannelchar = new char[2];
			HexToString((short) ModuleID, DeviceChannelchar);
			txbuf[9] = (byte) DeviceChannelchar[0];
			txbuf[10] = (byte) DeviceChannelchar[1];

			DeviceChannelchar = new char[2];
			HexToString((short) ChannelNum, DeviceChannelchar);
			txbuf[11] = (byte) DeviceChannelchar[0];
			txbuf[12] = (byte) DeviceChannelchar[1];

			txbuf[13] = '#';
			SendData(txbuf, 14);
		} catch (Exception e) {
		}

	}

	/**
	 * This uses the same layout as KotiContrlDeviceOrGetState, with IoCount in the second value
	 * slot.
	 */
	public void KotiReadState(int ModuleID, int IoCount) {
		short IFunc = 0x31;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			char[] Guncmdchar = new char[2];
			HexToString(IFunc, Guncmdchar);
			txbuf[7] = (byte) Guncmdchar[0];
			txbuf[8] = (byte) Guncmdchar[1];

			char[] DeviceChannelchar = new char[2];
			HexToString((short) ModuleID, DeviceChannelchar);
			txbuf[9] = (byte) DeviceChannelchar[0];
			txbuf[10] = (byte) DeviceChannelchar[1];

			DeviceChannelchar = new char[2];
			HexToString((short) IoCount, DeviceChannelchar);
			txbuf[11] = (byte) DeviceChannelchar[0];
			txbuf[12] = (byte) DeviceChannelchar[1];

			txbuf[13] = '#';
			SendData(txbuf, 14);
		} catch (Exception e) {
		}

	}

	public void ReadSceneTrigger(int SceneID) {
		short IFunc = 0x32;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			char[] Guncmdchar = new char[2];
			HexToString(IFunc, Guncmdchar);
			txbuf[7] = (byte) Guncmdchar[0];
			txbuf[8] = (byte) Guncmdchar[1];

			char[] DeviceChannelchar = new char[4];
			// The scene ID takes four characters here, not two, which moves the terminator to
			// index 13.
			Uint16ToString(SceneID, DeviceChannelchar);
			txbuf[9] = (byte) DeviceChannelchar[0];
			txbuf[10] = (byte) DeviceChannelchar[1];
			txbuf[11] = (byte) DeviceChannelchar[2];
			txbuf[12] = (byte) DeviceChannelchar[3];

			txbuf[13] = '#';
			SendData(txbuf, 14);
		} catch (Exception e) {
		}

	}

	public void WriteSceneTrigger(int SceneID, int TriggerID) {
		short IFunc = 0x33;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			char[] Guncmdchar = new char[2];
			HexToString(IFunc, Guncmdchar);
			txbuf[7] = (byte) Guncmdchar[0];
			txbuf[8] = (byte) Guncmdchar[1];

			char[] DeviceChannelchar = new char[4];
			Uint16ToString(SceneID, DeviceChannelchar);
			txbuf[9] = (byte) DeviceChannelchar[0];
			txbuf[10] = (byte) DeviceChannelchar[1];
			txbuf[11] = (byte) DeviceChannelchar[2];
			txbuf[12] = (byte) DeviceChannelchar[3];

			// This reuses the four-character buffer from SceneID. It is overwritten in full before
			// each copy, so no stale characters leak into the frame.
			Uint16ToString(TriggerID, DeviceChannelchar);
			txbuf[13] = (byte) DeviceChannelchar[0];
			txbuf[14] = (byte) DeviceChannelchar[1];
			txbuf[15] = (byte) DeviceChannelchar[2];
			txbuf[16] = (byte) DeviceChannelchar[3];

			// The frame has 9 header bytes, two 4-character values and '#', so 9 + 8 + 1 = 18
			// bytes.
			txbuf[17] = '#';
			SendData(txbuf, 18);
		} catch (Exception e) {
		}

	}

	/**
	 * The seven time fields follow the two-character function code.
	 */
	public void SetSystemTime(short[] SystemTime) {
		short IFunc = 0x07;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			char[] Guncmdchar = new char[2];
			HexToString(IFunc, Guncmdchar);
			txbuf[7] = (byte) Guncmdchar[0];
			txbuf[8] = (byte) Guncmdchar[1];

			// seven time fields, each as two hex characters
			char[] DeviceChannelchar = new char[2];
			// SystemTime needs at least seven entries. A shorter or null array throws inside the
			// try, and nothing is sent.
			for (int j = 0; j < 7; j++) {
				HexToString(SystemTime[j], DeviceChannelchar);
				txbuf[9 + j * 2] = (byte) DeviceChannelchar[0];
				txbuf[10 + j * 2] = (byte) DeviceChannelchar[1];
			}

			// 9 + 7 * 2 = 23, so the terminator goes at index 23 and the frame is 24 bytes long.
			txbuf[23] = '#';
			SendData(txbuf, 24);
		} catch (Exception e) {
		}

	}

	/**
	 * This frame has no values, and the function code takes a single byte.
	 */
	public void ReadAlarmOn() {
		short IFunc = 0x79;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			// function code sent as a single raw byte
			txbuf[7] = (byte) IFunc;

			txbuf[8] = '#';
			SendData(txbuf, 9);
		} catch (Exception e) {
		}

	}

	/**
	 * This frame has no values, and the function code takes a single byte.
	 */
	public void ReadAllTimer() {
		short IFunc = 0x76;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			// function code sent as a single raw byte
			txbuf[7] = (byte) IFunc;

			txbuf[8] = '#';
			SendData(txbuf, 9);
		} catch (Exception e) {
		}

	}

	/**
	 * This frame has no values, and the function code takes a single byte.
	 */
	public void ReadAllSensorCounter() {
		short IFunc = 0x78;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			// function code sent as a single raw byte
			txbuf[7] = (byte) IFunc;

			txbuf[8] = '#';
			SendData(txbuf, 9);
		} catch (Exception e) {
		}

	}

	/**
	 * This frame has no values, and the function code takes a single byte.
	 */
	public void ReadAllSensorState() {
		short IFunc = 0x77;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			// function code sent as a single raw byte
			txbuf[7] = (byte) IFunc;

			txbuf[8] = '#';
			SendData(txbuf, 9);
		} catch (Exception e) {
		}

	}

	/**
	 * The timer bytes are each sent as two characters after a one-byte function code.
	 */
	public void SetOneDeviceTimer(byte[] ModuleTimer) {
		short IFunc = 0x7A;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			// function code sent as a single raw byte
			txbuf[7] = (byte) IFunc;

			char[] DeviceChannelchar = new char[2];

			// seventeen timer bytes, each as two hex characters
			for (int j = 0; j < 17; j++) {
				// The byte is sign-extended to short, so a stored 0xF0 arrives as -16, not 240.
				HexToString((short) ModuleTimer[j], DeviceChannelchar);
				txbuf[8 + j * 2] = (byte) DeviceChannelchar[0];
				txbuf[9 + j * 2] = (byte) DeviceChannelchar[1];
			}

			// 8 + 17 * 2 = 42, so the terminator sits at index 42 and the frame is 43 bytes long.
			txbuf[42] = '#';
			char[] itpstr = new char[43];
			for (int j = 0; j < 43; j++) {
				itpstr[j] = (char) txbuf[j];
			}
			SendData(txbuf, 43);
		} catch (Exception e) {
		}

	}

}
