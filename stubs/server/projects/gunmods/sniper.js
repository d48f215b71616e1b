// sniper: a mod file of the stub catalogue server
